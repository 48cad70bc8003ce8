/*
 * Supplies whatever Prefs.getObject3() returns through ConfigProvider; get() passes it on
 * unchanged from the shared INSTANCE created at class load.
 */
package app.service.internal.common.config.provider;

import app.service.internal.common.platform.values.Prefs;

public final class ObjectConfigProvider3 implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new ObjectConfigProvider3();

    @Override
    public final Object get() {
        Key<Long> key = Keys.KEY_1;
        return Prefs.getObject3();
    }
}
