/*
 * Offers key(long) as one more name for the key lookup in Strings.
 */
package app.core.util;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class Utils {
    public static String key(long key) {
        return Strings.get(key);
    }
}
