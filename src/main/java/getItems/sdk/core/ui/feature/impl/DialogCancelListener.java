/*
 * Adapts Android dialog cancellation to a CancelHandler, forwarding each cancel event to its
 * handleCancel method.
 */
package getItems.sdk.core.ui.feature.impl;

import android.content.DialogInterface;

import getItems.sdk.core.ui.widget.dialog.listener.CancelHandler;

public final class DialogCancelListener implements DialogInterface.OnCancelListener {

    public final CancelHandler cancelHandler;

    public DialogCancelListener(CancelHandler cancelHandler) {
        this.cancelHandler = cancelHandler;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        final CancelHandler cancelHandler = this.cancelHandler;
        // A null handler is allowed, so cancellation is then silently ignored instead of throwing.
        if (cancelHandler != null) {
            cancelHandler.handleCancel();
        }
    }
}
