/*
 * Makes a WebView the whole content view and loads Glob.privacy_link into it; HomeActivityTest
 * checks that this URL is the last one loaded.
 */
package com.pelretia.sax.video.player;

import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.webkit.WebView;

/**
 * Shows the privacy policy page.
 */
public class WebActivity extends AppCompatActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        setContentView(webView);
        webView.loadUrl(Glob.privacy_link);
    }
}
