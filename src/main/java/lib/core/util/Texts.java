/*
 * The static get returns app.core.util.Strings.get's result for the same key, unchanged.
 */
package lib.core.util;

import app.core.util.Strings;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class Texts {
    public static String get(long key) {
        return Strings.get(key);
    }
}
