/*
 * Routes taps in a VideoEnabledWebView: offline navigations are cancelled, URLS.fileURLS matches
 * open WordsActivity, and URLs holding "altv" load in place. The listed outside substrings go to
 * an external viewer, video-like URLs go to a chooser, and the rest go to NewActivity. Page
 * callbacks show and hide the ProgressBar and consume the static FavouriteActivity.clearHistory
 * flag.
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
import com.pelsalor.UI.NewActivity;
import com.pelsalor.UI.WordsActivity;
import com.pelsalor.WebView.VideoEnabled.VideoEnabledWebView;

public class MainWebViewClient extends WebViewClient {

    Context context;
    ProgressBar progress;
    /**
     * History is cleared on this field, not on the callback's view argument, so the client belongs
     * to this one view.
     */
    VideoEnabledWebView webView;

    public MainWebViewClient(Context context, VideoEnabledWebView webView, ProgressBar progress) {
        this.context = context;
        this.webView = webView;
        this.progress = progress;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {

        // Returning true cancels the navigation; the bar is hidden here because no page load
        // follows.
        if (!DetectConnection.checkInternetConnection(context)) {
            Toast toast = Toast.makeText(context, "No Internet!", Toast.LENGTH_LONG);
            toast.setGravity(Gravity.CENTER, 0, 0);
            toast.show();
            progress.setVisibility(View.GONE);
            return true;
        }

        System.out.println("hhhhhhhhhhhhhh : " + url);
        // The first fileURLS entry found as a substring wins; the URL is passed on as the "url"
        // extra and this view does not load it.
        for (int i = 0; i < URLS.fileURLS.size(); i++) {
            if (url.contains(URLS.fileURLS.get(i))) {
                Intent intent = new Intent(context, WordsActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
                return true;
            }
        }
        // Loads in place only when "altv" appears and no outside substring does, so a URL holding
        // "altv" and an outside substring goes external. Matching is case-sensitive, hence two
        // spellings for some substrings.
        if (url.contains("altv") && !url.contains("facebook") &&
                !url.contains("Facebook") && !url.contains("Google") && !url.contains("google") && !url.contains("Twitter") &&
                !url.contains("twitter") && !url.contains("bit.ly") && !url.contains("bitly")
                && !url.contains("googlead") && !url.contains("googleadservices") &&
                !url.contains("play.google") && !url.contains("apple")) {
            return false;
        } else if (url.contains("facebook") || url.contains("Facebook") || url.contains("Google") || url.contains("google") || url.contains("Twitter") || url.contains("twitter") || url.contains("bit.ly") || url.contains("bitly")
                || url.contains("googlead") || url.contains("googleadservices") ||
                url.contains("play.google") || url.contains("apple")) {

            Intent intent = new Intent(Intent.ACTION_VIEW);
            intent.setData(Uri.parse(url));
            context.startActivity(intent);

        } else {
            // matches tests the whole URL, so ".../a.ts" and ".../a.ts?x=1" pass but ".../a.ts/b"
            // and ".../A.TS" do not.
            if (url.matches(".*\\.ts(\\?.*)?") || url.contains("dandanatvapp") || url.startsWith("intent:")) {
                Intent i = new Intent(Intent.ACTION_VIEW);
                i.setDataAndType(Uri.parse(url), "video/*");
                context.startActivity(Intent.createChooser(i, "Complete action using"));
            } else {
                Intent intent = new Intent(context, NewActivity.class);
                intent.putExtra("url", url);
                context.startActivity(intent);
            }
        }
        // The external, chooser and NewActivity branches all end here, keeping those URLs out of
        // this view.
        return true;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        progress.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        progress.setVisibility(View.GONE);
        // The flag is static; resetting it before clearing means only the first page to finish
        // after it is set drops the back history.
        if (FavouriteActivity.clearHistory) {
            FavouriteActivity.clearHistory = false;
            webView.clearHistory();
        }
    }
}
