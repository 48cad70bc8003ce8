/*
 * Supplies Prefs.getInt2() as a ConfigProvider value; because of the (int) cast, get() hands the
 * result back boxed as an Integer object.
 */
package app.service.internal.common.config.provider;

import app.service.internal.common.platform.values.Prefs;

public final class ObjectConfigProvider2 implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new ObjectConfigProvider2();

    @Override
    public final Object get() {
        Key<Long> key = Keys.KEY_1;
        return (int) Prefs.getInt2();
    }
}
