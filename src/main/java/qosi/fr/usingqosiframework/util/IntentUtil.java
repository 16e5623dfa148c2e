/*
 * Sends a tapped web link either to another in-app web screen or to an outside app, chosen by its
 * URI scheme.
 */
package qosi.fr.usingqosiframework.util;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;

import qosi.fr.usingqosiframework.ui.WebViewUniqueActivity;

/**
 * Intent helpers shared by the screens.
 */
public class IntentUtil {

    /**
     * Handles a link tapped in a web view: an http(s) page opens in a new WebViewUniqueActivity,
     * any other scheme (mailto:, tel:, …) goes to the app that handles it.
     */
    public static void shouldOverrideUrlFun(Activity activity, WebView view, String url) {
        Uri uri = Uri.parse(url);
        String scheme = uri.getScheme();
        Intent intent;
        // equalsIgnoreCase accepts HTTPS as well. A URL with no scheme gives null here, matches
        // neither test, and goes to ACTION_VIEW.
        if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
            intent = new Intent(activity, WebViewUniqueActivity.class);
            intent.putExtra(WebViewUniqueActivity.EXTRA_WEB_URL, url);
        } else {
            intent = new Intent(Intent.ACTION_VIEW, uri);
        }
        // When no app handles the scheme, startActivity throws ActivityNotFoundException, and this
        // method lets it through.
        activity.startActivity(intent);
    }
}
