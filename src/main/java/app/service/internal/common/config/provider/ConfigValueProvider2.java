/*
 * Supplies the value read from Settings.getValue2() through the ConfigProvider interface; callers
 * use the shared INSTANCE created at class load.
 */
package app.service.internal.common.config.provider;

import app.service.internal.common.platform.values.Settings;

public final class ConfigValueProvider2 implements ConfigProvider {
    public static final ConfigProvider INSTANCE = new ConfigValueProvider2();

    @Override
    public final Object get() {
        Key<Long> key = Keys.KEY_1;
        return Settings.getValue2();
    }
}
