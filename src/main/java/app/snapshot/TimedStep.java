/*
 * Wraps a source and a millisecond count as a Step whose run delegates to Source.schedule,
 * returning that call's result.
 */
package app.snapshot;

import app.tasks.continuation.Context;
import app.tasks.continuation.Step;

public final class TimedStep implements Step {

  public final Source source;

  /**
   * Checked nowhere in this class, so zero or negative counts reach Source.schedule unchanged.
   */
  public final long millis;

  public TimedStep(Source source, long millis) {
    this.source = source;
    this.millis = millis;
  }

  public static Step of(Source source, long millis) {
    return new TimedStep(source, millis);
  }

  @Override
  public Object execute(Context ctx) {
    return Source.schedule(source, millis, ctx);
  }
}
