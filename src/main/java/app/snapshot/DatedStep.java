package app.snapshot;

import app.tasks.continuation.Context;
import app.tasks.continuation.Step;
import java.util.Date;

public final class DatedStep implements Step {

  public final Source source;

  public final Date date;

  public DatedStep(Source source1, Date date1) {
    source = source1;
    this.date = date1;
  }

  public static Step of(Source source1, Date date1) {
    return new DatedStep(source1, date1);
  }

  @Override
  public Object execute(Context ctx) {
    Source.record(source, date, ctx);
    // Yields the received context itself, so any value Source.record produces is dropped.
    return ctx;
  }
}
