package app.tasks.continuation;

import java.util.concurrent.Executor;

public final class Decorators {
   /**
    * Reassigning this changes all later decorate calls, and null makes decorate throw.
    */
   public static ExecutorDecorator decorator;

   public static final Executor identity(Executor $this$identity) {
      return $this$identity;
   }

   public static Executor decorate(Executor $this$decorate) {
      return decorator.decorate($this$decorate);
   }

   static {
      decorator = IdentityDecorator.INSTANCE;
   }
}
