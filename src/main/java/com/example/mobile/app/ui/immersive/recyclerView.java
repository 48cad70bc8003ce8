package com.example.mobile.app.ui.immersive;

import android.os.Bundle;
import android.view.View;

import com.example.mobile.app.ui.ImmersiveState;
import com.example.mobile.app.ui.adapter.DuckyHorizontalAdapter;

import java.util.List;
import java.util.Map;

/**
 * Plain holder of a subitem's display data. Every field is public, so setters are not the only way
 * values change, and nothing is validated on assignment.
 */
public class recyclerView {
    public String label;
    public String description;
    public String context;
    public View anchorView;
    public boolean checked;
    public String subtitle;
    public List<DuckyHorizontalAdapter.Item> items;
    public DuckyHorizontalAdapter.Item selectedItem;
    public boolean enabled;
    public boolean visible;
    public String sharedName;
    public String transitionName;
    /**
     * Boxed so that null can mean no alpha was set; callers that unbox it must handle null.
     */
    public Double alpha;
    public View contentView;
    // opcional extra
    public Bundle extras = new Bundle();
    public ImmersiveState state;      // estado geral da UI
    public Object tag;

    public void mapSharedElements(View container, Map<String, View> into, Map<String, View> owners) {
        throw null;
    }

    /**
     * Hook for subclasses; does nothing by default.
     *
     * @noinspection EmptyMethod
     */
    public void onAnchorAttached(View anchorView) {
    }

    /**
     * Hook for subclasses; does nothing by default.
     */
    public void onViewBound(View dynamicView) {
    }

    /** @noinspection EmptyMethod*/

    public void onBind() {
    }

    /**
     * Retrieves the currently selected {@link DuckyHorizontalAdapter.Item} in the subitem.
     *
     */
    public final DuckyHorizontalAdapter.Item getSelectedItem() {
        return selectedItem;
    }

    /**
     * Returns the view used as anchor for the subitem.
     *
     */
    public final View getAnchorView() {
        return anchorView;
    }

    /**
     * Returns the content view of the subitem.
     *
     * @return content view or {@code null} when none is set.
     */
    public View getContentView() {
        // Not final, unlike most getters here, so subclasses may supply the view themselves.
        return contentView;
    }

    /**
     * Returns the main list of items defined in the subitem.
     *
     */
    public final List<DuckyHorizontalAdapter.Item> getItems() {
        return items;
    }

    /**
     * Returns the current visibility state of the subitem.
     *
     */
    public final boolean isVisible() {
        return visible;
    }

    /**
     * Returns the current enabled state of the subitem.
     *
     */
    public final boolean isEnabled() {
        return enabled;
    }

    /**
     * Defines the subitem's visibility.
     */
    public final void setVisible(boolean visible) {
        this.visible = visible;
    }


    public final void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    /**
     * Accepts null, which getAlpha then returns unchanged.
     */
    public final void setAlpha(Double alpha) {
        this.alpha = alpha;
    }

    public final Double getAlpha() {
        return alpha;
    }
    /**
     * Defines the main list of items for this subitem.
     */
    public final void setItems(List<DuckyHorizontalAdapter.Item> items) {
        // The list is stored as given, not copied, so later changes by the caller show through
        // getItems.
        this.items = items;
    }

    /**
     * Defines which item is currently selected as active.
     */
    public final void setSelectedItem(DuckyHorizontalAdapter.Item selected) {
        // Not checked against items; this may be null or an item that is not in the list.
        this.selectedItem = selected;
    }

    /**
     * weight has no setter and is written only through the public field; it starts at 0.
     */
    public float getWeight() {
        return weight;
    }

    /**
     * Always 0 here, as is the maximum, so subclasses that rely on weight limits must override
     * both.
     */
    public float getMinWeight() {
        return 0;
    }

    public float getMaxWeight() {
        return 0;
    }

    public float weight;

    /**
     * Returns the extra bundle of the subitem.
     *
     */
    public final Bundle getExtras() {
        // Starts as an empty Bundle, so this is non-null unless the public field is reassigned.
        return extras;
    }

    public final String getTransitionName() {
        return transitionName;
    }

    public final void setTransitionName(String transitionName) {
        this.transitionName = transitionName;
    }

    public final String getSharedName() {
        return sharedName;
    }

    public final void setSharedName(String sharedName) {
        this.sharedName = sharedName;
    }

    /**
     * Returns the checked state of the subitem.
     */
    public boolean isChecked() {
        // No setter exists; checked changes only through the public field. Not final, so
        // subclasses may compute it.
        return checked;
    }

    /**
     * Returns the configured tag associated with this subitem.
     *
     */
    public final Object getTag() {
        return tag;
    }

    /**
     * Defines an auxiliary tag for this subitem.
     */
    public final void setTag(Object tag) {
        this.tag = tag;
    }

    public final String getLabel() {
        return label;
    }

    public final void setLabel(String label) {
        this.label = label;
    }

    public final String getDescription() {
        return description;
    }

    public final void setDescription(String description) {
        this.description = description;
    }

    public final String getContext() {
        return context;
    }

    public final String getSubtitle() {
        return subtitle;
    }

    /**
     * Defines the subtitle of the subitem.
     */
    public final void setSubtitle(String subtitle) {
        this.subtitle = subtitle;
    }


    /**
     * Defines the state of the subitem.
     */
    public final void setState(ImmersiveState state) {
        this.state = state;
    }

    /**
     * Returns the state of the subitem.
     *
     */
    public final ImmersiveState getState() {
        return state;
    }

    /**
     * Defines the context of the subitem.
     */
    public final void setContext(String context) {
        this.context = context;
    }
}
