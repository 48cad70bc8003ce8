/*
 * Declares lookups of named settings as a long or a string, each given a default value.
 */
package app.base.platform.common.config.settings;

public interface SettingsReader
{
    /**
     * The primitive long return can never be null.
     */
    public long getLong(String name, long defaultValue);

    /**
     * Unlike getLong, the String return type allows null.
     */
    public String getString(String name, String defaultValue);
}
