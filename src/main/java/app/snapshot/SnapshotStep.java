/*
 * Bundles a source, two prepared contexts and a date into a Step. Running it hands all of these,
 * plus the live context, to Source.select and returns whatever that call yields.
 */
package app.snapshot;

import app.tasks.continuation.Context;
import app.tasks.continuation.Step;
import java.util.Date;

public final class SnapshotStep implements Step {

  public final Source source;

  public final Context context1;

  public final Context context2;

  public final Date date;

  public SnapshotStep(Source source, Context ctx1, Context ctx2, Date date) {
    this.source = source;
    this.context1 = ctx1;
    this.context2 = ctx2;
    this.date = date;
  }

  public static Step of(Source source, Context ctx1, Context ctx2, Date date) {
    return new SnapshotStep(source, ctx1, ctx2, date);
  }

  @Override
  public Object execute(Context context) {
    // The stored contexts go in constructor order, context1 before context2, with the live context
    // last; swapping constructor arguments swaps them here.
    return Source.select(source, context1, context2, date, context);
  }
}
