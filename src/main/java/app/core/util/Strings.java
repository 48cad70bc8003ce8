/*
 * Maps a numeric key to text through JVM system properties, and text and value are aliases of get.
 */
package app.core.util;

/**
 * Hidden-string lookup. Decodes nothing: a key's value is the system property named by the key's
 * digits when one is set, else the digits themselves. Every other decoder class hands on to it.
 */
public class Strings {

    public static String get(long key) {
        // Example: key 12 with no property "12" set returns "12".
        return System.getProperty(String.valueOf(key), String.valueOf(key));
    }

    public static String text(long key) {
        return get(key);
    }

    public static String value(long key) {
        return get(key);
    }
}
