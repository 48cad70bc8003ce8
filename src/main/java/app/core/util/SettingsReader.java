/*
 * Lazily builds a single shared SettingsReader through double-checked locking; each reader holds
 * an AppSingleton taken from AppSingleton.create().
 */
package app.core.util;

import app.core.util.AppSingleton;

public class SettingsReader {

    public static SettingsReader instance = null ;
    public AppSingleton appSharedPref = AppSingleton.create() ;

    public static SettingsReader getInstance() {
        if (instance == null){
            synchronized (SettingsReader.class){
                // Checked again under the lock so a thread that waited there does not build a
                // second reader.
                if (instance == null){
                    instance = new SettingsReader() ;
                }
            }
        }
        return instance;
    }

}
