/*
 * Sends an activity-started event, carrying the activity's screen name and the inherited
 * timestamp, to the enclosing MediaCategoryFragment's manager when dispatch runs.
 */
package app.core.measurement.internal.lifecycle.created;

import android.app.Activity;
import app.core.measurement.internal.wrapper.ScreenNames;

public final class ActivityStartedCallback extends MediaCategoryFragment.LifecycleCallback {
    public final Activity activity;
    public final MediaCategoryFragment.getTitle callbacks;
    public ActivityStartedCallback(MediaCategoryFragment.getTitle outer, Activity activity) {
        // The inner superclass needs its enclosing fragment instance, taken from outer.
        outer.this$0.super();
        this.callbacks = outer;
        this.activity = activity;
    }
    @Override
    public final void dispatch() {
        MediaCategoryFragment.getManager(this.callbacks.this$0).onActivityStarted(
                ScreenNames.getScreenName(this.activity),
                this.timestamp);
    }
}
