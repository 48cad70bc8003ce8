/*
 * Holds a fixed placeholder text for the share screen, set once in the constructor and exposed as
 * read-only LiveData.
 */
package app.news.core.ui.share;

import androidx.lifecycle.LiveData;

import shared.base.MutableValue;
import shared.base.ScreenBase;

public class ShareViewModel extends ScreenBase {

    public MutableValue<String> mText;

    public ShareViewModel() {
        mText = new MutableValue<>();
        mText.setValue("This is share fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
