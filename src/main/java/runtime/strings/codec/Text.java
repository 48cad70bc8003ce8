package runtime.strings.codec;

import app.core.util.Strings;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class Text {
    /**
     * The static of method returns app.core.util.Strings.get's result for the same key, unchanged.
     */
    public static String of(long key) {
        return Strings.get(key);
    }
}
