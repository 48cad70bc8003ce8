/*
 * Shows a web page inside the app. onCreate builds the address from a decoded prefix plus a string
 * extra from the launching intent, shows a loading placeholder, and loads that address into the
 * WebView. The attached WebViewClient swaps the placeholder for the WebView once a page starts
 * loading. It keeps every followed link inside the same WebView and refreshes the options menu on
 * each page start, finish and error.
 */
package com.online.telugunewspapers.activity;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;

import ads.banner.LoaderHelper;
import com.online.telugunewspapers.R;

import androidx.appcompat.app.AppCompatActivity;
import protect.strings.runtime.StringDecoder;

public class DuckNewsWeb extends AppCompatActivity {
    public WebView webView;
    public ImageView progressImage;

    static {
        StringDecoder.decode(6370052949837838036L);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.duck_web);
        webView = findViewById(R.id.webView);
        progressImage = findViewById(R.id.progress_new);
        String site_url = StringDecoder.decode(6370053113046595284L) + getIntent().getStringExtra(StringDecoder.decode(6370053108751627988L));
        LoaderHelper.showPlaceholder(progressImage, this);
        StringDecoder.decode(6370053070096922324L);
        String logMessage = StringDecoder.decode(6370052997082478292L) + site_url;
        webView.setWebViewClient(new WebViewClient(){
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                StringDecoder.decode(6370053409399338708L);
                StringDecoder.decode(6370053336384894676L);
                invalidateOptionsMenu();
            }

            @Override
            public void onPageStarted(WebView view, String url, Bitmap favicon) {
                super.onPageStarted(view, url, favicon);
                StringDecoder.decode(6370053740111820500L);
                StringDecoder.decode(6370053667097376468L);
                // The placeholder is replaced when loading begins, not when it finishes, so a slow
                // page shows partly drawn content rather than the placeholder.
                webView.setVisibility(View.VISIBLE);
                LoaderHelper.hideView(progressImage);
                invalidateOptionsMenu();
            }

            @Override
            public void onReceivedError(final WebView view, WebResourceRequest request, WebResourceError error) {
                super.onReceivedError(view, request, error);
                StringDecoder.decode(6370053263370450644L);
                StringDecoder.decode(6370053190356006612L);
                invalidateOptionsMenu();
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                // Then load the page
                webView.loadUrl(url);
                StringDecoder.decode(6370053598377899732L);
                StringDecoder.decode(6370053525363455700L);
                // Loading the URL here and then returning true keeps every tapped link in this
                // WebView instead of handing it to another app.
                return true;
            }
        });
        // Clearing the cache, including disk files, and then the history makes each opening fetch
        // the page fresh, with no earlier pages to go back to.
        webView.clearCache(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.clearHistory();
        webView.loadUrl(site_url);
    }

    /**
     * Only delegates to the default, so Back closes the activity rather than stepping back through
     * pages visited in the WebView.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();

    }
}
