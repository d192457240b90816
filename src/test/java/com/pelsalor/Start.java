/*
 * Opens the start screen, then feeds each address from the urls system property to the current
 * screen's client and prints where it went. When an address opens another in-app screen, that
 * screen takes over for later addresses; offline=true removes the active network first.
 */
package com.pelsalor;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.webkit.WebView;

import com.pelsalor.UI.MainActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

/** Runs the app in Robolectric: mvn -B -q test -Dtest=Start -Durls=a,b,... [-Doffline=true] */
@RunWith(RobolectricTestRunner.class)
public class Start {

    @Test
    public void run() throws Exception {
        // Boolean.getBoolean is true only when the system property equals "true", ignoring case.
        if (Boolean.getBoolean("offline")) {
            shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                    .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        }
        Activity screen = show(Robolectric.buildActivity(MainActivity.class).setup().get());
        for (String url : System.getProperty("urls", "").split(",")) {
            // split keeps empty pieces except trailing ones: "" gives one empty entry and "a,,b"
            // an empty middle one, both skipped.
            if (url.isEmpty()) continue;
            WebView webView = screen.findViewById(R.id.webView);
            boolean stays = !webView.getWebViewClient().shouldOverrideUrlLoading(webView, url);
            // Taken off the queue even when the link stays, so no intent carries over to the next
            // address.
            Intent intent = shadowOf(screen).getNextStartedActivity();
            System.out.print(url + " -> ");
            if (stays) {
                System.out.println("stays in the web view");
            } else if (intent == null) {
                System.out.println("toast: " + ShadowToast.getTextOfLatestToast());
            } else if (intent.getComponent() != null) {
                System.out.println("opens " + intent.getComponent().getShortClassName() + " url=" + intent.getStringExtra("url"));
                Class<? extends Activity> next = Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
                // Reusing the intent hands the new screen its url extra, and it replaces screen
                // for the remaining addresses.
                screen = show(Robolectric.buildActivity(next, intent).setup().get());
            } else {
                if (Intent.ACTION_CHOOSER.equals(intent.getAction())) {
                    System.out.print("chooser \"" + intent.getCharSequenceExtra(Intent.EXTRA_TITLE) + "\" for ");
                    // Unwraps the chooser so the offered view intent is printed.
                    intent = intent.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class);
                }
                System.out.println(intent.getAction() + " type=" + intent.getType() + " data=" + intent.getData());
            }
        }
    }

    private static Activity show(Activity screen) {
        WebView webView = screen.findViewById(R.id.webView);
        System.out.println("screen " + screen.getClass().getSimpleName() + " loaded " + shadowOf(webView).getLastLoadedUrl());
        return screen;
    }
}
