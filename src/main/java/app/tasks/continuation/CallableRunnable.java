/*
 * Runs a Callable and passes its result to position.onSuccess, or any Exception it throws to
 * position.onFailure.
 */
package app.tasks.continuation;

import java.util.concurrent.Callable;

public final class CallableRunnable implements Runnable {
   public final position position;
   public final Callable callable;

   public CallableRunnable(final position position, final Callable callable) {
      this.position = position;
      this.callable = callable;
   }

   @Override
   public final void run() {
      try {
         // Because onSuccess sits inside the try, an Exception thrown by onSuccess itself is also
         // routed to onFailure.
         position.onSuccess(callable.call());
      } catch (Exception e) {
         position.onFailure(e);
      }
   }
}
