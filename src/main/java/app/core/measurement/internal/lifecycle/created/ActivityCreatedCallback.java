/*
 * Builds the activity-created event from the activity's screen name, a trimmed copy of its saved
 * state and the inherited timestamp, and hands it to the enclosing MediaCategoryFragment's manager
 * when dispatch runs.
 */
package app.core.measurement.internal.lifecycle.created;

import android.app.Activity;
import android.os.Bundle;
import app.core.measurement.internal.wrapper.ScreenNames;

public final class ActivityCreatedCallback extends MediaCategoryFragment.LifecycleCallback {
    public final Activity activity;
    public final MediaCategoryFragment.getTitle callbacks;
    public final Bundle savedInstanceState;
    public ActivityCreatedCallback(MediaCategoryFragment.getTitle outer, Bundle savedInstanceState, Activity activity) {
        // LifecycleCallback is an inner class of MediaCategoryFragment, so its constructor needs
        // the enclosing instance reached through outer.
        outer.this$0.super();
        this.callbacks = outer;
        this.savedInstanceState = savedInstanceState;
        this.activity = activity;
    }
    @Override
    public final void dispatch() {
        Bundle bundle;
        if (this.savedInstanceState != null) {
            // Only the screen service entry of the saved state is passed on.
            bundle = new Bundle();
            if (this.savedInstanceState.containsKey("com.google.app_measurement.screen_service")) {
                Object obj = this.savedInstanceState.get("com.google.app_measurement.screen_service");
                // A value under the key that is not a Bundle is dropped, so the manager gets an
                // empty Bundle rather than null.
                if (obj instanceof Bundle) {
                    bundle.putBundle("com.google.app_measurement.screen_service", (Bundle) obj);
                }
            }
        } else {
            // With no saved state the manager gets null, unlike the empty Bundle it gets when the
            // key is absent.
            bundle = null;
        }
        MediaCategoryFragment.getManager(this.callbacks.this$0).onActivityCreated(ScreenNames.getScreenName(this.activity), bundle, this.timestamp);
    }
}
