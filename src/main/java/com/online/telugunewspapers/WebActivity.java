/*
 * Shows one web page in a WebView, with an optional toolbar title and an up button. onCreate
 * inflates the layout and finds the views, then reads the url and title from the launching intent
 * before setupWebView uses them. Keep that order, because setupWebView reads fields that
 * readIntentExtras fills in.
 */
package com.online.telugunewspapers;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.webkit.WebView;

import androidx.appcompat.widget.Toolbar;

import java.util.Objects;

import androidx.appcompat.app.AppCompatActivity;

public class WebActivity extends AppCompatActivity {

    public Toolbar toolbar;
    public WebView webView;
    public String title;
    public String url;

    static {
        strings.protect.runtime.StringDecoder.decode(6369925217510454996L);
        strings.protect.runtime.StringDecoder.decode(6369925174560782036L);
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_webview);
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        webView = (WebView) findViewById(R.id.web_view);
        readIntentExtras();
        setupWebView();
    }

    @SuppressLint("SetJavaScriptEnabled")
    public final void setupWebView() {
        // The toolbar, and with it the up button, is set up only for a non-empty title.
        if (!TextUtils.isEmpty(title)) {
            setupToolbar(title);
        }

        webView.requestFocus();
        webView.getSettings().setJavaScriptEnabled(true);
        // A missing url extra leaves the WebView blank.
        if (url != null) {
            webView.loadUrl(url);
        }
    }

    @Override
    public boolean onSupportNavigateUp() {
        // finish() runs first, so up closes this screen instead of relying on parent navigation.
        finish();
        return super.onSupportNavigateUp();

    }

    public final void setupToolbar(String title) {
        setSupportActionBar(toolbar);
        androidx.appcompat.app.ActionBar actionBar = getSupportActionBar();
        // requireNonNull throws if the theme gives no action bar after setSupportActionBar.
        Objects.requireNonNull(actionBar).setTitle(title);
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setDisplayShowHomeEnabled(true);
    }

    public final void readIntentExtras() {
        Intent intent = getIntent();
        // With no intent, url and title stay null, and the page and title are skipped.
        if (null != intent) {
            url = intent.getStringExtra(strings.protect.runtime.StringDecoder.decode(6369925311999735508L));
            title = intent.getStringExtra(strings.protect.runtime.StringDecoder.decode(6369925269050062548L));
        }
    }
}
