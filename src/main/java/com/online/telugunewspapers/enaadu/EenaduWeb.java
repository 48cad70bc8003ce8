/*
 * Shows a web page in a WebView with JavaScript on, its address a fixed prefix joined to a string
 * from the starting intent.
 */
package com.online.telugunewspapers.enaadu;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.webkit.WebView;
import android.widget.ImageView;

import com.online.telugunewspapers.R;

import util.text.cipher.StringCipher;
import androidx.appcompat.app.AppCompatActivity;

public class EenaduWeb extends AppCompatActivity {
    public WebView webView;

    static {
        StringCipher.get(6370023215779247828L);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }

    @SuppressLint({"WrongConstant", "SetJavaScriptEnabled"})
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.duck_web);

        webView = findViewById(R.id.webView);
        ImageView progressImage = findViewById(R.id.progress_new);

        // If the intent lacks the extra, getStringExtra returns null and string concatenation
        // appends the text "null" to the prefix.
        String url = StringCipher.get(6370024658888259284L) + getIntent().getStringExtra(StringCipher.get(6370024654593291988L));

        // Enabled before loadUrl so scripts run on the first load.
        webView.getSettings().setJavaScriptEnabled(true);
        webView.loadUrl(url);
    }
}
