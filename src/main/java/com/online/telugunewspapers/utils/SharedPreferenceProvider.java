/*
 * Wraps one app-private SharedPreferences file, named after the package, behind a single enum
 * instance that every caller shares. Every key is the enum name of a SharedPreferenceFields
 * constant. The typed overloads pick the matching getString, getFloat, getBoolean, getInt or
 * getLong call and the matching put call. Writes go through apply, so the in-memory values change
 * at once and are saved to disk in the background, with no success result.
 */
package com.online.telugunewspapers.utils;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * SharedPreference Provider (Singleton) to read and write from and to SharedPreference of application.
 */

public enum SharedPreferenceProvider {

    INSTANCE;

    /**
     * Stays null until init runs. Every read, write and remove dereferences it, so init must be
     * called before any of them.
     */
    private SharedPreferences sharedPreferences;

    public SharedPreferences getSharedPreferencesInstance() {
        return sharedPreferences;
    }

    /**
     * Only the first call opens the file; later calls, even with a different context, do nothing.
     */
    public void init(Context context){
        if (sharedPreferences == null){
            sharedPreferences = context.getSharedPreferences(context.getPackageName(), Context.MODE_PRIVATE);
        }
    }

    public String read(SharedPreferenceFields fieldName, String defaultValue){
        return sharedPreferences.getString(fieldName.name(), defaultValue);
    }

    public void remove(SharedPreferenceFields fieldName) {
        sharedPreferences.edit().remove(fieldName.name()).apply();
    }

    public void write(SharedPreferenceFields fieldName, String value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString(fieldName.name(), value);
        editor.apply();
    }

    /**
     * Reading a key as a different type from the one it was stored with throws ClassCastException,
     * so callers must keep each field to one type.
     */
    public Float read(SharedPreferenceFields fieldName, Float defaultValue){
        return sharedPreferences.getFloat(fieldName.name(), defaultValue);
    }

    public boolean read(SharedPreferenceFields fieldName, Boolean defaultValue){
        return sharedPreferences.getBoolean(fieldName.name(), defaultValue);
    }

    public Integer read(SharedPreferenceFields fieldName, Integer defaultValue){
        return sharedPreferences.getInt(fieldName.name(), defaultValue);
    }

    public void write(SharedPreferenceFields fieldName, Float value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putFloat(fieldName.name(), value);
        editor.apply();
    }

    public Long read(SharedPreferenceFields fieldName, Long defaultValue){
        return sharedPreferences.getLong(fieldName.name(), defaultValue);
    }

    public void write(SharedPreferenceFields fieldName, Boolean value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean(fieldName.name(), value);
        editor.apply();
    }

    public void write(SharedPreferenceFields fieldName, Integer value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt(fieldName.name(), value);
        editor.apply();
    }

    public void write(SharedPreferenceFields fieldName, Long value){
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putLong(fieldName.name(), value);
        editor.apply();
    }
}
