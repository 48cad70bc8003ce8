package util.text.cipher;

import app.core.util.Strings;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class StringCipher {
    /**
     * get and decrypt are interchangeable: both pass the key to app.core.util.Strings.get and
     * return its result unchanged.
     */
    public static String get(long key) {
        return Strings.get(key);
    }

    public static String decrypt(long key) {
        return Strings.get(key);
    }
}
