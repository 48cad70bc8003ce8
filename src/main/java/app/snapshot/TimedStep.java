package app.snapshot;

import app.tasks.continuation.Context;
import app.tasks.continuation.Step;

public final class TimedStep implements Step {

  public final Source source;

  public final long millis;

  public TimedStep(Source source1, long millis1) {
    source = source1;
    this.millis = millis1;
  }

  public static Step of(Source source1, long millis1) {
    return new TimedStep(source1, millis1);
  }

  @Override
  public Object execute(Context ctx) {
    // millis is passed on unchecked, with zero or negative values included. The step yields
    // Source.schedule's result.
    return Source.schedule(source, millis, ctx);
  }
}
