/*
 * Default decorator that returns each executor unchanged through Decorators.identity; Decorators
 * installs INSTANCE as its starting decorator.
 */
package app.tasks.continuation;

import java.util.concurrent.Executor;

public final class IdentityDecorator implements ExecutorDecorator {
   public static final ExecutorDecorator INSTANCE = new IdentityDecorator();

   @Override
   public final Executor decorate(Executor e) {
      return Decorators.identity(e);
   }
}
