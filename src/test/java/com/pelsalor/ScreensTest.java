/*
 * Drives the three web screens under Robolectric and pins down how each screen's client routes a
 * tapped address: it stays in the web view, passes to another screen as its url extra, goes out as
 * a plain view intent, or is offered through a video chooser. Each test builds screens with
 * screen(), taps through tap(), then reads the intent the activity recorded; offline taps and page
 * load callbacks are checked on all three screens.
 */
package com.pelsalor;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.pelsalor.Configuration.URLS;
import com.pelsalor.UI.FavouriteActivity;
import com.pelsalor.UI.MainActivity;
import com.pelsalor.UI.NewActivity;
import com.pelsalor.UI.WordsActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    /**
     * Sample addresses, one per routing case; SOCIAL also contains altv, so social links must be
     * told apart from site links, and ARTICLE is expected to route exactly like OTHER.
     */
    static final String SITE = "https://altv.example.com/about";
    static final String WORD = "https://altv.example.com/words/1";
    static final String SOCIAL = "https://twitter.com/altv";
    static final String STREAM = "https://example.org/live.ts?token=1";
    static final String OTHER = "https://example.org/page";
    static final String ARTICLE = "https://example.org/posts/intentions";

    @Test
    public void startShowsTheStartPageWithMyWebViewSettings() {
        WebView webView = webView(screen(MainActivity.class, null));
        assertEquals(URLS.mainURL, shadowOf(webView).getLastLoadedUrl());
        // JavaScript must already be on, since MainActivity only sets a client and loads the page.
        assertTrue(webView.getSettings().getJavaScriptEnabled());
    }

    @Test
    public void mainScreenLinks() {
        Activity main = screen(MainActivity.class, null);
        // On the start screen only site addresses stay; word pages go to WordsActivity and other
        // pages such as OTHER and ARTICLE to NewActivity.
        assertOpens(main, WORD, WordsActivity.class);
        assertStays(main, SITE);
        assertGoesOut(main, SOCIAL);
        assertChooser(main, STREAM);
        assertOpens(main, OTHER, NewActivity.class);
        assertOpens(main, ARTICLE, NewActivity.class);
    }

    @Test
    public void newScreenLinks() {
        Activity screen = screen(NewActivity.class, OTHER);
        assertEquals(OTHER, shadowOf(webView(screen)).getLastLoadedUrl());
        assertOpens(screen, WORD, WordsActivity.class);
        assertGoesOut(screen, SOCIAL);
        assertChooser(screen, STREAM);
        // Here ordinary pages stay, and only word pages move to WordsActivity.
        assertStays(screen, OTHER);
        assertStays(screen, ARTICLE);
    }

    @Test
    public void wordsScreenLinks() {
        Activity screen = screen(WordsActivity.class, WORD);
        assertEquals(WORD, shadowOf(webView(screen)).getLastLoadedUrl());
        // Here word pages stay, and ordinary pages move to NewActivity.
        assertStays(screen, WORD);
        assertGoesOut(screen, SOCIAL);
        assertChooser(screen, STREAM);
        assertOpens(screen, OTHER, NewActivity.class);
        assertOpens(screen, ARTICLE, NewActivity.class);
    }

    @Test
    public void offlineLinkOpensNothingOnEveryScreen() {
        // With no active network the shadow reports null info, the case DetectConnection treats as
        // offline.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        int toasts = 0;
        for (Activity screen : screens()) {
            View progress = screen.findViewById(R.id.progress);
            // Forced visible first so the later GONE check proves the offline tap hides it.
            progress.setVisibility(View.VISIBLE);
            // The tap must be taken over (true) while starting nothing, so the page neither loads
            // nor opens a screen.
            assertTrue(tap(screen, SITE));
            assertNull(shadowOf(screen).getNextStartedActivity());
            // Toasts accumulate across the loop, so the count must rise by exactly one per screen:
            // 1, 2, 3.
            assertEquals(++toasts, ShadowToast.shownToastCount());
            assertEquals("No Internet!", ShadowToast.getTextOfLatestToast());
            assertEquals(View.GONE, progress.getVisibility());
        }
    }

    @Test
    public void loadingShowsProgressAndClearsHistoryOnce() {
        for (Activity screen : screens()) {
            WebView webView = webView(screen);
            WebViewClient client = webView.getWebViewClient();
            View progress = screen.findViewById(R.id.progress);
            progress.setVisibility(View.GONE);
            client.onPageStarted(webView, OTHER, null);
            assertEquals(View.VISIBLE, progress.getVisibility());
            shadowOf(webView).pushEntryToHistory(SITE);
            shadowOf(webView).pushEntryToHistory(OTHER);
            // Two pushed entries make canGoBack true; with the flag set, finishing a page must
            // wipe them and reset the flag.
            FavouriteActivity.clearHistory = true;
            client.onPageFinished(webView, OTHER);
            assertEquals(View.GONE, progress.getVisibility());
            assertFalse(webView.canGoBack());
            assertFalse(FavouriteActivity.clearHistory);
            shadowOf(webView).pushEntryToHistory(SITE);
            shadowOf(webView).pushEntryToHistory(OTHER);
            // The flag is now false, so the same finish must keep the fresh history: the clear
            // happens once.
            client.onPageFinished(webView, OTHER);
            assertTrue(webView.canGoBack());
        }
    }

    private static Activity[] screens() {
        return new Activity[] {screen(MainActivity.class, null), screen(NewActivity.class, OTHER), screen(WordsActivity.class, WORD)};
    }

    private static Activity screen(Class<? extends Activity> type, String url) {
        // setup() runs create, start and resume, so onCreate has already set the client and called
        // loadUrl when this returns; the start screen ignores its null url extra.
        return Robolectric.buildActivity(type, new Intent(RuntimeEnvironment.getApplication(), type).putExtra("url", url)).setup().get();
    }

    private static WebView webView(Activity screen) {
        return screen.findViewById(R.id.webView);
    }

    private static boolean tap(Activity screen, String url) {
        // True means the client took the link over; false lets the web view load it.
        return webView(screen).getWebViewClient().shouldOverrideUrlLoading(webView(screen), url);
    }

    private static void assertStays(Activity screen, String url) {
        assertFalse(tap(screen, url));
        // getNextStartedActivity takes the next recorded intent off the queue, so null means the
        // tap started nothing.
        assertNull(shadowOf(screen).getNextStartedActivity());
    }

    private static void assertOpens(Activity screen, String url, Class<? extends Activity> target) {
        assertTrue(tap(screen, url));
        Intent intent = shadowOf(screen).getNextStartedActivity();
        assertEquals(target.getName(), intent.getComponent().getClassName());
        // The target screen must receive the tapped address unchanged as the url extra it loads.
        assertEquals(url, intent.getStringExtra("url"));
    }

    private static void assertGoesOut(Activity screen, String url) {
        assertTrue(tap(screen, url));
        // A null type means a plain view intent without a MIME type, unlike the chooser case.
        assertView(shadowOf(screen).getNextStartedActivity(), url, null);
    }

    private static void assertChooser(Activity screen, String url) {
        assertTrue(tap(screen, url));
        Intent chooser = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals("Complete action using", chooser.getCharSequenceExtra(Intent.EXTRA_TITLE).toString());
        assertView(chooser.getParcelableExtra(Intent.EXTRA_INTENT, Intent.class), url, "video/*");
    }

    private static void assertView(Intent intent, String url, String type) {
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(Uri.parse(url), intent.getData());
        assertEquals(type, intent.getType());
    }
}
