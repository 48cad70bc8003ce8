package protect.strings.codec;

import app.core.util.Strings;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class StringCodec {
    /**
     * decode adds no logic: the key goes straight to app.core.util.Strings.get, and its result
     * comes back.
     */
    public static String decode(long key) {
        return Strings.get(key);
    }
}
