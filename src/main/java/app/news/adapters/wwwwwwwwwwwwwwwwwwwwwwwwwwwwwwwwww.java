package app.news.adapters;

import app.core.util.Strings;

/** Hidden-string lookup: hands each key on to {@link app.core.util.Strings#get}. */
public class wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww {
    public static String wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(long key) {
        return Strings.get(key);
    }
}
