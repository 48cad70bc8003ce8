/*
 * Holds a fixed placeholder text for the slideshow screen, set once in the constructor and exposed
 * as read-only LiveData.
 */
package app.news.core.ui.slideshow;

import androidx.lifecycle.LiveData;

import shared.base.MutableValue;
import shared.base.ScreenBase;

public class SlideshowViewModel extends ScreenBase {

    public MutableValue<String> mText;

    public SlideshowViewModel() {
        mText = new MutableValue<>();
        mText.setValue("This is slideshow fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
