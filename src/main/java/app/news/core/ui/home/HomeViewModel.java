/*
 * Holds a fixed placeholder text for the home screen, set once in the constructor and exposed as
 * read-only LiveData.
 */
package app.news.core.ui.home;

import androidx.lifecycle.LiveData;

import shared.base.MutableValue;
import shared.base.ScreenBase;

public class HomeViewModel extends ScreenBase {

    public MutableValue<String> mText;

    public HomeViewModel() {
        mText = new MutableValue<>();
        mText.setValue("This is home fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
