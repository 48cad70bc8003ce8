package ads.banner;

import text.codec.runtime.StringDecoder;

import app.net.call.wwwwwwwwwwwwwwww;

import wwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwww;

public  class NewsClient {

    public static wwwwwwwwwwwwwwww cache;

    /**
     * Builds the instance on the first call and returns that same instance afterwards.
     */
    public static wwwwwwwwwwwwwwww getCache() {
        if (cache == null) {
            wwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww builder = new wwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
            builder.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(StringDecoder.decode(6369942354429966036L));
            builder.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww(wwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwww());
            // Stored in the static field so later calls skip rebuilding.
            cache = builder.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        }
        return cache;
    }

    static {
        StringDecoder.decode(6369942066667157204L);
        StringDecoder.decode(6369941916343301844L);
        StringDecoder.decode(6369941899163432660L);
        StringDecoder.decode(6369941881983563476L);
        StringDecoder.decode(6369941740249642708L);
        // Starts empty, so the first getCache call builds the instance.
        cache = null;

        wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2 gsonBuilder = new wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwwww.wwwwwwwwwwwwwwwwwwwwwwwwwwwww_2();
        gsonBuilder.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();
        gsonBuilder.wwwwwwwwwwwwwwwwwwwwwwwwwwwwwwwww();

        new wwwwwwwwww();
    }

}
