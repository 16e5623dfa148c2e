/*
 * Fills the fragment's web view and progress bar fields from its root view, and nulls them in
 * unbind; the target field is what tells a bound instance from a cleared one.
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
 * Binds the web view and its progress bar onto the fragment. ButterKnife finds no
 * HDFWebViewUniqueFragment_ViewBinding and walks up to this one, so it serves the subclass too.
 */
public class WebViewUniqueFragment_ViewBinding implements Unbinder {
  private WebViewUniqueFragment target;

  @UiThread
  public WebViewUniqueFragment_ViewBinding(WebViewUniqueFragment target, View source) {
    this.target = target;

    // These are the same ids the activity binding uses, so whichever layout the fragment inflates
    // must hold both; a missing or mistyped view throws IllegalStateException here.
    target.mWebView = Utils.findRequiredViewAsType(source, R.id.id_webview, "field 'mWebView'", WebView.class);
    target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.id_progressbar, "field 'mProgressBar'", ProgressBar.class);
  }

  @Override
  public void unbind() {
    WebViewUniqueFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWebView = null;
    target.mProgressBar = null;
  }
}
