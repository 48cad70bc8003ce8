// Stand-in for Fast Android Networking (not served by the registry): a request that runs on a
// background thread through OkHttp and hands its answer to the listener on the main thread.
package com.androidnetworking.common;

import android.os.Handler;
import android.os.Looper;

import com.androidnetworking.AndroidNetworking;
import com.androidnetworking.error.ANError;
import com.androidnetworking.interfaces.JSONObjectRequestListener;
import com.androidnetworking.interfaces.StringRequestListener;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;

import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

public class ANRequest {

    private static final Handler MAIN = new Handler(Looper.getMainLooper());

    private final Request request;
    private final OkHttpClient client;

    ANRequest(Request request, OkHttpClient client) {
        this.request = request;
        this.client = client != null ? client : AndroidNetworking.getClient();
    }

    public void getAsJSONObject(final JSONObjectRequestListener listener) {
        execute(new Answer() {
            public void onBody(String body) throws JSONException {
                final JSONObject json = new JSONObject(body);
                MAIN.post(() -> listener.onResponse(json));
            }

            public void onError(ANError error) {
                MAIN.post(() -> listener.onError(error));
            }
        });
    }

    public void getAsString(final StringRequestListener listener) {
        execute(new Answer() {
            public void onBody(String body) {
                MAIN.post(() -> listener.onResponse(body));
            }

            public void onError(ANError error) {
                MAIN.post(() -> listener.onError(error));
            }
        });
    }

    interface Answer {
        void onBody(String body) throws JSONException;

        void onError(ANError error);
    }

    private void execute(final Answer answer) {
        // Each request starts its own thread here, not the library's shared executor.
        new Thread(() -> {
            try (Response response = client.newCall(request).execute()) {
                String body = response.body() != null ? response.body().string() : "";
                if (!response.isSuccessful()) {
                    // The body read above is dropped and no status code is kept, unlike the
                    // library's ANError, which carries both.
                    answer.onError(new ANError("responseFromServerError", null));
                    return;
                }
                try {
                    answer.onBody(body);
                } catch (JSONException e) {
                    answer.onError(new ANError("parseError", e));
                }
            } catch (IOException e) {
                answer.onError(new ANError("connectionError", e));
            }
        }).start();
    }

    public static class Builder<T extends Builder<T>> {
        final Request.Builder request = new Request.Builder();
        OkHttpClient client;

        Builder(String url) {
            request.url(url);
        }

        /**
         * The priority is ignored here; the library uses it to order queued requests.
         */
        @SuppressWarnings("unchecked")
        public T setPriority(Priority priority) {
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setTag(Object tag) {
            // Only the OkHttp tag is set; nothing here cancels a request by tag as
            // AndroidNetworking.cancel does in the library.
            request.tag(tag);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T addHeaders(String name, String value) {
            request.addHeader(name, value);
            return (T) this;
        }

        @SuppressWarnings("unchecked")
        public T setOkHttpClient(OkHttpClient okHttpClient) {
            client = okHttpClient;
            return (T) this;
        }

        public ANRequest build() {
            return new ANRequest(request.build(), client);
        }
    }

    public static class GetRequestBuilder extends Builder<GetRequestBuilder> {
        public GetRequestBuilder(String url) {
            super(url);
        }
    }

    public static class PostRequestBuilder extends Builder<PostRequestBuilder> {
        private RequestBody body = RequestBody.create(new byte[0], null);

        public PostRequestBuilder(String url) {
            super(url);
        }

        public PostRequestBuilder addJSONObjectBody(JSONObject json) {
            body = RequestBody.create(json.toString(), MediaType.get("application/json; charset=utf-8"));
            return this;
        }

        @Override
        public ANRequest build() {
            request.post(body);
            return super.build();
        }
    }
}
