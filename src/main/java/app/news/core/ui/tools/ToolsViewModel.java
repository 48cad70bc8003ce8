/*
 * Holds a fixed placeholder text for the tools screen, set once in the constructor and exposed as
 * read-only LiveData.
 */
package app.news.core.ui.tools;

import androidx.lifecycle.LiveData;

import shared.base.MutableValue;
import shared.base.ScreenBase;

public class ToolsViewModel extends ScreenBase {

    public MutableValue<String> mText;

    public ToolsViewModel() {
        mText = new MutableValue<>();
        mText.setValue("This is tools fragment");
    }

    public LiveData<String> getText() {
        return mText;
    }
}
