/*
 * Supplies whatever Prefs.getObject2() returns through the ConfigProvider interface, from a single
 * shared INSTANCE created at class load.
 */
package app.service.internal.common.config.provider;

import app.service.internal.common.platform.values.Prefs;

public final class IntConfigProvider2 implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new IntConfigProvider2();

    @Override
    public final Object get() {
        Key<Long> key = Keys.KEY_1;
        return Prefs.getObject2();
    }
}
