/*
 * Shows the address handed over in the starting intent's url extra, using the shared activity_main
 * layout and a WordsWebViewClient bound to this activity, its web view and progress bar.
 */
package com.pelsalor.UI;

import android.app.Activity;
import android.os.Bundle;
import android.widget.ProgressBar;

import com.pelsalor.R;
import com.pelsalor.WebView.WordsWebViewClient;
import com.pelsalor.WebView.VideoEnabled.VideoEnabledWebView;

public class WordsActivity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        VideoEnabledWebView webView = findViewById(R.id.webView);
        ProgressBar progress = findViewById(R.id.progress);
        webView.setWebViewClient(new WordsWebViewClient(this, webView, progress));
        webView.loadUrl(getIntent().getStringExtra("url"));
    }
}
