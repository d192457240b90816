/*
 * Routes taps in a VideoEnabledWebView so that ordinary links stay in the same view. While offline
 * every navigation is cancelled. Otherwise a URLS.fileURLS match opens WordsActivity, the listed
 * outside substrings go to an external viewer, video-like URLs go to a chooser, and all other URLs
 * load in place. Page callbacks toggle the ProgressBar and consume the shared
 * FavouriteActivity.clearHistory flag.
 */
package com.pelsalor.WebView;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.view.Gravity;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;
import android.widget.Toast;

import com.pelsalor.Configuration.DetectConnection;
import com.pelsalor.Configuration.URLS;
import com.pelsalor.UI.FavouriteActivity;
import com.pelsalor.UI.WordsActivity;
import com.pelsalor.WebView.VideoEnabled.VideoEnabledWebView;

public class NewWebViewClient extends WebViewClient {

    Context context;
    ProgressBar progress;
    VideoEnabledWebView webView;

    public NewWebViewClient(Context context, VideoEnabledWebView webView, ProgressBar progress) {
        this.context = context;
        this.webView = webView;
        this.progress = progress;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true cancels the navigation, and the bar is hidden because no load follows.
        if (!DetectConnection.checkInternetConnection(context)) {
            Toast toast = Toast.makeText(context, "No Internet!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            progress.setVisibility(View.GONE);
            return true;
        }
        // Checked before the outside substrings, so a fileURLS match opens WordsActivity even if
        // it also contains one of them.
        for (int i = 0; i < URLS.fileURLS.size(); i++) {
            if (url.contains(URLS.fileURLS.get(i))) {
                Intent intent = new Intent(context, WordsActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
                return true;
            }
        }
        if (url.contains("facebook") || url.contains("Facebook") || url.contains("Google") || url.contains("google") || url.contains("Twitter") || url.contains("twitter") || url.contains("bit.ly") || url.contains("bitly")
                || url.contains("googlead") || url.contains("googleadservices") ||
                url.contains("play.google") || url.contains("apple")) {
            System.out.println("hhhhhhhhhhhhhhh out");
            Intent i = new Intent(Intent.ACTION_VIEW);
            i.setData(Uri.parse(url));
            context.startActivity(i);
            return true;
        } else {
            // A whole-string match: ".../clip.ts" and ".../clip.ts?t=5" pass, ".../clip.ts/x" does
            // not.
            if (url.matches(".*\\.ts(\\?.*)?") || url.contains("dandanatvapp") || url.startsWith("intent:")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), "video/*");
                context.startActivity(Intent.createChooser(i, "Complete action using"));
                return true;
            } else {
                // false lets this WebView load the URL itself, where MainWebViewClient opens
                // NewActivity instead.
                return false;
            }
        }
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progress.setVisibility(View.GONE);
        // Resetting the static flag first means only the first page to finish after it is set, in
        // any client sharing it, clears this view's back history.
        if (FavouriteActivity.clearHistory) {
            FavouriteActivity.clearHistory = false;
            webView.clearHistory();
        }
    }
}
