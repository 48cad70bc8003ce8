package support.text.strings;

import app.core.util.Strings;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class ClassLoadHelper {
    /**
     * loadString loads nothing itself: it returns app.core.util.Strings.get's value for the key
     * unchanged.
     */
    public static String loadString(long key) {
        return Strings.get(key);
    }
}
