/*
 * Holds a fixed placeholder text for the gallery screen, set once in the constructor and exposed
 * as read-only LiveData.
 */
package app.news.core.ui.gallery;

import androidx.lifecycle.LiveData;

import shared.base.MutableValue;
import shared.base.ScreenBase;

public class GalleryViewModel extends ScreenBase {

    public MutableValue<String> mText;

    public GalleryViewModel() {
        mText = new MutableValue<>();
        mText.setValue("This is gallery fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
