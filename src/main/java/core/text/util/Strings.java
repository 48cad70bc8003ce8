/*
 * Uses the full name app.core.util.Strings because this class's own name shadows it.
 */
package core.text.util;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class Strings {
    public static String decode(long key) {
        return app.core.util.Strings.get(key);
    }
}
