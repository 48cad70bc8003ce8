package app.settings;

import android.app.Application;

/**
 * The app's Application base: ApplicationClass builds on it.
 */
public class BaseApplication extends Application {
}
