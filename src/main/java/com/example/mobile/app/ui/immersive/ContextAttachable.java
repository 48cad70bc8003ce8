/*
 * Declares one callback that hands an implementer an Android Context from its caller.
 */
package com.example.mobile.app.ui.immersive;

import android.content.Context;

public interface ContextAttachable {
    void attachContext(Context dialogContext);
}
