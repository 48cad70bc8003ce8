/*
 * Keeps one shared, replaceable ExecutorDecorator, set to the identity decorator at class load,
 * and routes every decorate call through it.
 */
package app.tasks.continuation;

import java.util.concurrent.Executor;

public final class Decorators {
   /**
    * This field is public and not final, so any caller can replace it, and decorate reads it anew
    * on each call.
    */
   public static ExecutorDecorator decorator;

   public static final Executor identity(Executor executor) {
      return executor;
   }

   public static Executor decorate(Executor executor) {
      return decorator.decorate(executor);
   }

   static {
      decorator = IdentityDecorator.INSTANCE;
   }
}
