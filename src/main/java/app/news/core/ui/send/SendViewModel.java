/*
 * Holds a fixed placeholder text for the send screen, set once in the constructor and exposed as
 * read-only LiveData.
 */
package app.news.core.ui.send;

import androidx.lifecycle.LiveData;

import shared.base.MutableValue;
import shared.base.ScreenBase;

public class SendViewModel extends ScreenBase {

    public MutableValue<String> mText;

    public SendViewModel() {
        mText = new MutableValue<>();
        mText.setValue("This is send fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
