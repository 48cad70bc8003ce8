package app.core.util;

public interface MediaCategoryFragment {
    /**
     * Lets callers tell an implementing fragment whether it is currently visible.
     */
    void setVisible(boolean isVisible);
}
