/*
 * Bundles a source and a date into a Step, so that running it with a context reports that pair
 * through Source.record.
 */
package app.snapshot;

import app.tasks.continuation.Context;
import app.tasks.continuation.Step;
import java.util.Date;

public final class DatedStep implements Step {

  public final Source source;

  public final Date date;

  public DatedStep(Source source, Date date) {
    this.source = source;
    this.date = date;
  }

  public static Step of(Source source, Date date) {
    return new DatedStep(source, date);
  }

  @Override
  public Object execute(Context ctx) {
    Source.record(source, date, ctx);
    // The step's result is the same context it received, not anything Source.record returns.
    return ctx;
  }
}
