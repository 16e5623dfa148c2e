/*
 * Fills the activity's web view and progress bar fields from the root view when constructed, and
 * nulls them in unbind; the stored target doubles as the bound or unbound flag.
 */
package qosi.fr.usingqosiframework.ui;

import android.view.View;
import android.webkit.WebView;
import android.widget.ProgressBar;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qosi.fr.usingqosiframework.R;

/**
 * Binds the web view and its progress bar onto the activity, and clears both in unbind.
 */
public class WebViewUniqueActivity_ViewBinding implements Unbinder {
  private WebViewUniqueActivity target;

  @UiThread
  public WebViewUniqueActivity_ViewBinding(WebViewUniqueActivity target, View source) {
    this.target = target;

    // Both ids must be in the content view, or binding throws.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    // Clearing this.target before the fields makes a second unbind fail fast with the exception
    // above instead of nulling again.
    WebViewUniqueActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
