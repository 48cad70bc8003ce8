/*
 * Holds an Android Context, a Config and a Store together in one object whose public final fields
 * are assigned once, at construction, and cannot be reassigned afterwards.
 */
package app.ads.format;

import android.content.Context;

public final class ContextBundle {
    public final Context context;
    public final app.ads.format.core.common.data.format.Config config;
    public final Store store;

    public ContextBundle(
        Context context,
        app.ads.format.core.common.data.format.Config config,
        Store store) {
        this.context = context;
        this.config = config;
        this.store = store;
    }

    // The callback argument is accepted but not kept.
    public ContextBundle(
        Context context,
        app.ads.format.core.common.data.format.Config config,
        Store store,
        Callback callback) {
        // Delegating to the three-argument constructor keeps all field assignments in a single
        // place.
        this(context, config, store);
    }
}
