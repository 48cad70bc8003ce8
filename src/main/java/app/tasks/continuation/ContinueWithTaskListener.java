/*
 * Runs a continuation whose own result is a task. onComplete schedules a ContinueWithTaskRunnable
 * on the executor, and the cancel, failure and success callbacks copy an outcome straight into the
 * shared completion source.
 */
package app.tasks.continuation;

import java.util.concurrent.Executor;

/**
 * SuccessListener takes TContinuationResult while CompleteListener takes TResult, so onSuccess
 * receives a continuation-side value, never the original task's result.
 */
public final class ContinueWithTaskListener<TResult, TContinuationResult>
    implements CancelListener, FailureListener, SuccessListener<TContinuationResult>, CompleteListener<TResult> {
  public final Executor executor;
  public final Continuation<TResult, Task<TContinuationResult>> continuation;
  public final TaskCompletionSource<TContinuationResult> completionSource;

  public ContinueWithTaskListener(
      Executor taskExecutor,
      Continuation<TResult, Task<TContinuationResult>> taskContinuation,
      TaskCompletionSource<TContinuationResult> taskCompletionSource) {
    executor = taskExecutor;
    continuation = taskContinuation;
    completionSource = taskCompletionSource;
  }

  public static TaskCompletionSource completionSourceOf(ContinueWithTaskListener listener) {
    return listener.completionSource;
  }

  public static Continuation continuationOf(ContinueWithTaskListener listener) {
    return listener.continuation;
  }

  @Override
  public final void cancel() {
    completionSource.cancel();
  }
  
  @Override
  public final void onComplete(Task<TResult> task) {
    // Deferred through the executor, like the plain continuation listener.
    executor.execute(new ContinueWithTaskRunnable<TResult, TContinuationResult>(this, task));
  }

  @Override
  public final void onFailure(Exception e) {
    completionSource.setException(e);
  }

  @Override
  public final void onSuccess(TContinuationResult result) {
    completionSource.setResult(result);
  }
}
