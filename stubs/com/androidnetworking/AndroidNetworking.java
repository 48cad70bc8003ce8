// Stand-in for Fast Android Networking (not served by the registry): the members this app calls,
// running each request for real through OkHttp and answering on the main thread.
package com.androidnetworking;

import android.content.Context;

import com.androidnetworking.common.ANRequest;

import okhttp3.OkHttpClient;

public class AndroidNetworking {

    static OkHttpClient client = new OkHttpClient();

    public static void initialize(Context context) {
    }

    public static void initialize(Context context, OkHttpClient okHttpClient) {
        if (okHttpClient != null) {
            client = okHttpClient;
        }
    }

    public static OkHttpClient getClient() {
        return client;
    }

    public static ANRequest.GetRequestBuilder get(String url) {
        return new ANRequest.GetRequestBuilder(url);
    }

    public static ANRequest.PostRequestBuilder post(String url) {
        return new ANRequest.PostRequestBuilder(url);
    }
}
