/*
 * When the activity is created, it builds an OkHttp client that pins a certificate hash for one
 * host. It then sends a single request to that host on a background thread, through Firebase
 * Performance's wrapper. The response is ignored, so the call only shows whether a connection
 * passes the pin. A pin mismatch raises an IOException, which is printed.
 */
package com.online.telugunewspapers;

import android.os.Bundle;

import com.google.firebase.perf.network.FirebasePerfOkHttpClient;

import java.io.IOException;

import okhttp3.CertificatePinner;

import okhttp3.OkHttpClient;
import okhttp3.Request;

import androidx.appcompat.app.AppCompatActivity;

public class pinning extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        final String url = strings.protect.runtime.StringDecoder.decode(6369962364682598100L);
        CertificatePinner certificatePinner = new CertificatePinner.Builder()
                .add(url, strings.protect.runtime.StringDecoder.decode(6369962270193317588L))
                .build();
        final OkHttpClient okHttpClient = new OkHttpClient.Builder()
                .certificatePinner(certificatePinner)
                .build();

        final Request request = new Request.Builder()
                .url(strings.protect.runtime.StringDecoder.decode(6369962046855018196L) + url)
                .build();

        // Android forbids network calls on the main thread, so the request runs on a new thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    FirebasePerfOkHttpClient.execute(okHttpClient.newCall(request));
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }).start();

    }
}
