/*
 * Supplies Prefs.getInt3() as a ConfigProvider value; because of the (int) cast, get() returns the
 * result boxed as an Integer.
 */
package app.service.internal.common.config.provider;

import app.service.internal.common.platform.values.Prefs;

public final class IntConfigProvider3 implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new IntConfigProvider3();

    @Override
    public final Object get() {
        Key<Long> key = Keys.KEY_1;
        return (int) Prefs.getInt3();
    }
}
