/*
 * Start screen: inflates the shared activity_main layout, binds a MainWebViewClient to this
 * activity, its web view and progress bar, then loads the site's start page.
 */
package com.pelsalor.UI;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.pelsalor.Configuration.URLS;
import com.pelsalor.R;
import com.pelsalor.WebView.MainWebViewClient;
import com.pelsalor.WebView.VideoEnabled.VideoEnabledWebView;

public class MainActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        VideoEnabledWebView webView = findViewById(R.id.webView);
        ProgressBar progress = findViewById(R.id.progress);
        // The client is set before loadUrl so the first page's callbacks already reach it.
        webView.setWebViewClient(new MainWebViewClient(this, webView, progress));
        webView.loadUrl(URLS.mainURL);
    }
}
