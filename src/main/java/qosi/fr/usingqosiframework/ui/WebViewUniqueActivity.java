/*
 * Shows a single web page. onCreate picks the URL from saved state, the launching intent or a
 * default, and wraps links to PDF files in a Google Docs viewer address; initWebview then loads it
 * with JavaScript enabled. Every link the page tries to follow goes to IntentUtil instead of
 * loading here, the progress bar tracks loading until a page finishes, and the Back key steps
 * through the WebView history before the activity handles it. mUrl is the one piece of state kept
 * across recreation.
 */
package qosi.fr.usingqosiframework.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.MenuItem;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import butterknife.BindView;
import butterknife.ButterKnife;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.util.IntentUtil;

public class WebViewUniqueActivity extends AppCompatActivity implements View.OnKeyListener {
    /**
     * Shared key for the intent extra and for the saved-state entry that carry the URL.
     */
    public static final String EXTRA_WEB_URL = "extra_web_url";

    @BindView(R.id.id_webview)
    WebView mWebView;

    @BindView(R.id.id_progressbar)
    ProgressBar mProgressBar;

    protected String mUrl;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_WEB_URL, mUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        this.setContentView(R.layout.activity_webview);
        ButterKnife.bind(this);

        // Saved state takes precedence over the launching intent's extra; with neither, the
        // default page loads.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(EXTRA_WEB_URL);
        } else if (getIntent().hasExtra(EXTRA_WEB_URL)) {
            mUrl = getIntent().getStringExtra(EXTRA_WEB_URL);
        } else {
            mUrl = "http://barometer.example/?settings=partner%s&lang=partner%s";
        }

        // This is a plain substring test, so any URL containing .pdf anywhere, even in its query,
        // gets wrapped; the WebView then loads the viewer page that displays the document.
        if(mUrl.contains(".pdf")){
            mUrl = "http://docs.google.com/gview?embedded=true&url=" + mUrl;
        }
        initWebview();

    }

    protected void initWebview() {
        mProgressBar.setVisibility(View.VISIBLE);
        mWebView.loadUrl(mUrl);
        mWebView.getSettings().setJavaScriptEnabled(true);

        mWebView.setOnKeyListener(this);

        mWebView.setWebViewClient(new WebViewClient() {
            @SuppressWarnings("deprecation")
            @Override
            public boolean shouldOverrideUrlLoading(WebView view, String url) {
                IntentUtil.shouldOverrideUrlFun(WebViewUniqueActivity.this, view, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                IntentUtil.shouldOverrideUrlFun(WebViewUniqueActivity.this, view, url);
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

            // Forwards the newer error callback to the legacy overload, which is empty, so load
            // errors are ignored and only onPageFinished hides the progress bar.
            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Runs after every finished page, so the bar is hidden again after each load that
                // initWebview started.
                mWebView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }


        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // progress runs from 0 to 100, which matches the ProgressBar's default maximum.
                mProgressBar.setProgress(progress);

            }
        });
    }


    @Override
    public boolean onKey(View v, int keyCode, KeyEvent event) {
        // Check if the key event was the Back button and if there's history
        if ((event.getAction() == KeyEvent.ACTION_DOWN) && (event.getKeyCode() == KeyEvent.KEYCODE_BACK) && this.mWebView.canGoBack()) {
            this.mWebView.goBack();
            return true;
        }
        // If it wasn't the Back key or there's no web page history, bubble up to the default
        // system behavior (probably exit the activity)
        return false;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // Home finishes the activity, but the item is still passed to super and super's result is
        // returned.
        if(item.getItemId() == android.R.id.home){
            finish();
        }
        return super.onOptionsItemSelected(item);
    }
}
