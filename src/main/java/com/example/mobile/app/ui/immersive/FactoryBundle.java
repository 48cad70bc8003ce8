/*
 * Extends ImmersiveElement with read-only getters: four boolean states, an AdapterModel, and a map
 * of named boolean flags.
 */
package com.example.mobile.app.ui.immersive;

import com.example.mobile.app.ui.adapter.AdapterModel;

import java.util.Map;

public interface FactoryBundle extends ImmersiveElement {
    boolean isChecked();

    AdapterModel getAdapterModel();

    boolean isEnabled();

    boolean isVisible();

    Map<String, Boolean> getFlags();

    boolean isImmersive();
}
