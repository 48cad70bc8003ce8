/*
 * Supplies the result of Prefs.getLong() through the ConfigProvider interface, exposed as one
 * shared INSTANCE created at class load.
 */
package app.service.internal.common.config.provider;

import app.service.internal.common.platform.values.Prefs;

public final class LongConfigProvider2 implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new LongConfigProvider2();

    @Override
    public final Object get() {
        Key<Long> key = Keys.KEY_1;
        return Prefs.getLong();
    }
}
