/*
 * Fragment form of the single-page browser. newInstance passes the URL in the arguments, and
 * onCreate takes it from saved state or the arguments, falling back to a default. onCreateView
 * binds the layout and calls initWebview. Links go to IntentUtil with the host activity as
 * context, load errors are ignored, and Back steps through the WebView history while the WebView
 * has focus. Unlike WebViewUniqueActivity, no PDF wrapping is applied here.
 */
package qosi.fr.usingqosiframework.ui;

import android.os.Bundle;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindView;
import butterknife.ButterKnife;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.util.IntentUtil;

public class WebViewUniqueFragment extends Fragment implements View.OnKeyListener {
    public static final String EXTRA_WEB_URL = "extra_web_url";

    @BindView(R.id.id_webview)
    WebView mWebView;

    @BindView(R.id.id_progressbar)
    ProgressBar mProgressBar;

    /**
     * Private, so subclasses can only load it by calling initWebview.
     */
    private String mUrl;

    public static WebViewUniqueFragment newInstance(String url) {

        WebViewUniqueFragment fragment = new WebViewUniqueFragment();

        // Supply the URL as an argument.
        Bundle args = new Bundle();
        args.putString(EXTRA_WEB_URL, url);
        fragment.setArguments(args);

        return fragment;
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        outState.putString(EXTRA_WEB_URL, mUrl);
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // Saved state takes priority over the arguments, so after recreation the URL last stored
        // by onSaveInstanceState is used.
        if (savedInstanceState != null) {
            mUrl = savedInstanceState.getString(EXTRA_WEB_URL);
        } else if (getArguments() != null) {
            mUrl = getArguments().getString(EXTRA_WEB_URL);
        } else {
            mUrl = "http://barometer.example/?settings=partner%s&lang=partner%s";
        }

    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        ButterKnife.bind(this, view);
        // Called every time the view is created, so the page reloads from mUrl whenever the
        // fragment's view is rebuilt.
        initWebview();
        return view;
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
                // Both overloads return true, so the WebView never follows a link itself;
                // getActivity() supplies the host activity as the context for IntentUtil.
                IntentUtil.shouldOverrideUrlFun(getActivity(), view, url);
                return true;
            }

            @Override
            public boolean shouldOverrideUrlLoading(WebView view, WebResourceRequest request) {
                String url = request.getUrl().toString();
                IntentUtil.shouldOverrideUrlFun(getActivity(), view, url);
                return true;
            }

            @Override
            public void onReceivedHttpError(WebView view, WebResourceRequest request, WebResourceResponse errorResponse) {

            }

            @Override
            public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
                // Forwarded to the empty legacy overload, so a failed load shows no message.
                onReceivedError(view, error.getErrorCode(), error.getDescription().toString(), request.getUrl().toString());
            }

            @Override
            public void onReceivedError(WebView view, int errorCode,
                                        String description, String failingUrl) {

            }

            @Override
            public void onPageFinished(WebView view, String url) {
                // Hides the progress bar after each finished page; the next initWebview call shows
                // it again.
                mWebView.setVisibility(View.VISIBLE);
                mProgressBar.setVisibility(View.GONE);
            }


        });

        mWebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int progress) {
                // Passes the 0 to 100 loading percentage straight to the bar.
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

}
