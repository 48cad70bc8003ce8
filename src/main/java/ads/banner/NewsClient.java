/*
 * Lazily builds and caches one Retrofit instance that parses responses as JSON with Gson. Callers
 * get it through getRetrofit, so every interface created from it shares the same base URL and
 * converter.
 */
package ads.banner;

import text.codec.runtime.StringDecoder;

import retrofit2.Retrofit;

import okhttp3.OkHttpClient;

public  class NewsClient {

    public static Retrofit retrofit;

    public static Retrofit getRetrofit() {
        if (retrofit == null) {
            Retrofit.Builder builder = new Retrofit.Builder();
            builder.baseUrl(StringDecoder.decode(6369942354429966036L));
            // The Gson converter lets interfaces such as CategoryApi return model objects instead
            // of raw response bodies.
            builder.addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create());
            retrofit = builder.build();
        }
        return retrofit;
    }

    static {
        StringDecoder.decode(6369942066667157204L);
        StringDecoder.decode(6369941916343301844L);
        StringDecoder.decode(6369941899163432660L);
        StringDecoder.decode(6369941881983563476L);
        StringDecoder.decode(6369941740249642708L);
        // Starts empty, so the first getRetrofit call builds the instance.
        retrofit = null;

        com.google.gson.GsonBuilder gsonBuilder = new com.google.gson.GsonBuilder();
        gsonBuilder.setLenient();
        gsonBuilder.create();

        new OkHttpClient();
    }

}
