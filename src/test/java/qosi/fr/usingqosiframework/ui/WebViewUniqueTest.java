/*
 * Checks the single web page screen and its fragment through Robolectric's shadow WebView, which
 * records loaded URLs, the WebViewClient and the back-forward history. Activities get their page
 * address in EXTRA_WEB_URL. The tests then read what was loaded, which intents were started and
 * how the back key is handled.
 */
package qosi.fr.usingqosiframework.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffColorFilter;
import android.graphics.drawable.LayerDrawable;
import android.view.KeyEvent;
import android.webkit.WebView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.core.content.ContextCompat;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowWebView;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;

@RunWith(RobolectricTestRunner.class)
public class WebViewUniqueTest {

    /**
     * Starts the activity with the address as its EXTRA_WEB_URL extra and runs it to resumed.
     */
    private WebViewUniqueActivity start(String url) {
        Intent intent = new Intent().putExtra(WebViewUniqueActivity.EXTRA_WEB_URL, url);
        return Robolectric.buildActivity(WebViewUniqueActivity.class, intent).setup().get();
    }

    @Test
    public void hdfFragmentLoadsItsUrlUnderATintedProgressBar() {
        // A plain AppCompatActivity only hosts the fragment, which is committed at once so its
        // views exist for the checks.
        AppCompatActivity activity = Robolectric.setupActivity(AppCompatActivity.class);
        HDFWebViewUniqueFragment fragment = HDFWebViewUniqueFragment.newInstance("https://stats.example/map");
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

        assertEquals("https://stats.example/map", shadowOf(fragment.mWebView).getLastLoadedUrl());
        // The progress layer is tinted with the current theme's main color in SRC_IN mode;
        // PorterDuffColorFilter instances compare by color and mode.
        int color = ContextCompat.getColor(activity, HDFTheme.getCurrent().getMainColor());
        LayerDrawable progress = (LayerDrawable) fragment.mProgressBar.getProgressDrawable();
        assertEquals(new PorterDuffColorFilter(color, PorterDuff.Mode.SRC_IN),
                progress.findDrawableByLayerId(android.R.id.progress).getColorFilter());
    }

    @Test
    public void pdfGoesThroughTheViewer() {
        // An address ending in .pdf is not loaded as is. It is passed as the url parameter of an
        // embedded document viewer page.
        WebViewUniqueActivity activity = start("https://stats.example/report.pdf");
        assertEquals("http://docs.google.com/gview?embedded=true&url=https://stats.example/report.pdf",
                shadowOf(activity.mWebView).getLastLoadedUrl());
    }

    @Test
    public void withoutAUrlTheDefaultPageLoads() {
        // With no extra at all, the activity loads its default page.
        WebViewUniqueActivity activity = Robolectric.buildActivity(WebViewUniqueActivity.class).setup().get();
        assertEquals("http://barometer.example/?settings=partner%s&lang=partner%s",
                shadowOf(activity.mWebView).getLastLoadedUrl());
    }

    @Test
    public void tappedWebLinkOpensANewPageAndOtherSchemesGoToTheirApp() {
        WebViewUniqueActivity activity = start("https://stats.example/");
        WebView webView = activity.mWebView;
        ShadowWebView shadow = shadowOf(webView);

        // A tapped web link is taken over: true is returned, a new screen of this activity is
        // started for it, and the current page stays loaded.
        assertTrue(shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "https://stats.example/faq"));
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(WebViewUniqueActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("https://stats.example/faq", next.getStringExtra(WebViewUniqueActivity.EXTRA_WEB_URL));
        assertEquals("https://stats.example/", shadow.getLastLoadedUrl());

        // Any other scheme goes to the system as an ACTION_VIEW intent carrying the address.
        shadow.getWebViewClient().shouldOverrideUrlLoading(webView, "mailto:contact@stats.example");
        next = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, next.getAction());
        assertEquals("mailto:contact@stats.example", next.getDataString());
    }

    @Test
    public void backWalksPageHistoryThenBubblesUp() {
        WebViewUniqueActivity activity = start("https://stats.example/");
        WebView webView = activity.mWebView;
        // Two history entries leave one back step before the first page.
        shadowOf(webView).pushEntryToHistory("https://stats.example/");
        shadowOf(webView).pushEntryToHistory("https://stats.example/faq");
        KeyEvent back = new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK);

        // Back moves to the previous page and is consumed. On the first page it returns false, so
        // the activity's own back handling runs.
        assertTrue(activity.onKey(webView, KeyEvent.KEYCODE_BACK, back));
        assertEquals("https://stats.example/", webView.copyBackForwardList().getCurrentItem().getUrl());
        assertFalse(activity.onKey(webView, KeyEvent.KEYCODE_BACK, back));
    }
}
