/*
 * Hands a fixed zzl overlay, captured at construction, to any OverlayHandler passed to accept.
 */
package app.client.ads.sdk.format.common;

import com.google.android.gms.ads.internal.overlay.zzl;

public final class OverlayConsumer implements ValueConsumer {

    public final zzl overlay;

    public OverlayConsumer(zzl overlay) {
        this.overlay = overlay;
    }

    /**
     * The cast throws ClassCastException if obj is not an OverlayHandler.
     */
    @Override
    public final void accept(Object obj) {
        ((app.client.ads.sdk.common.media.common.OverlayHandler) obj).handle(this.overlay);
    }
}
