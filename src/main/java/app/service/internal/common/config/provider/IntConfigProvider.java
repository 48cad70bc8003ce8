/*
 * Supplies Prefs.getInt() as a ConfigProvider value; because of the (int) cast, get() hands the
 * result back boxed as an Integer.
 */
package app.service.internal.common.config.provider;

import app.service.internal.common.platform.values.Prefs;

public final class IntConfigProvider implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new IntConfigProvider();

    @Override
    public final Object get() {
        Key<Long> key = Keys.KEY_1;
        return (int) Prefs.getInt();
    }
}
