package text.strings;

import app.core.util.Strings;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class StringDecoder {
    /**
     * The static decode returns app.core.util.Strings.get's result for the key, with nothing
     * added.
     */
    public static String decode(long key) {
        return Strings.get(key);
    }
}
