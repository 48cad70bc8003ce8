/*
 * Links a finished task to a continuation. When the task completes, onComplete hands this listener
 * and the task to a SuccessRunnable on the stored executor. The static accessors return the
 * continuation and the completion source fixed at construction.
 */
package app.tasks.continuation;

import java.util.concurrent.Executor;

public final class ContinueWithListener<TResult, TContinuationResult> implements CompleteListener<TResult> {
  public final Executor executor;
  public final Continuation<TResult, TContinuationResult> continuation;
  public final TaskCompletionSource<TContinuationResult> completionSource;

  public ContinueWithListener(
      Executor taskExecutor,
      Continuation<TResult, TContinuationResult> taskContinuation,
      TaskCompletionSource<TContinuationResult> taskCompletionSource) {
    executor = taskExecutor;
    continuation = taskContinuation;
    completionSource = taskCompletionSource;
  }

  public static Continuation continuationOf(ContinueWithListener listener) {
    return listener.continuation;
  }

  public static TaskCompletionSource completionSourceOf(ContinueWithListener listener) {
    return listener.completionSource;
  }
  
  @Override
  public final void onComplete(Task<TResult> task) {
    // The work is deferred to the executor, so where the continuation runs depends on that
    // executor rather than on the thread that completed the task.
    executor.execute(new SuccessRunnable<TResult, TContinuationResult>(this, task));
  }
}
