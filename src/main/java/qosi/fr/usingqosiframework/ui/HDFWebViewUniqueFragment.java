/*
 * Themed variant of WebViewUniqueFragment. newInstance stores the URL under EXTRA_WEB_URL, which
 * the base onCreate reads. onCreateView inflates and binds the same layout, tints the progress bar
 * with the current HDFTheme main colour, and then starts loading through the inherited
 * initWebview.
 */
package qosi.fr.usingqosiframework.ui;

import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;

import butterknife.ButterKnife;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;

public class HDFWebViewUniqueFragment extends WebViewUniqueFragment {

    public static HDFWebViewUniqueFragment newInstance(String url) {

        HDFWebViewUniqueFragment fragment = new HDFWebViewUniqueFragment();

        // Supply the URL as an argument.
        Bundle args = new Bundle();
        args.putString(EXTRA_WEB_URL, url);
        fragment.setArguments(args);

        return fragment;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_webview, container, false);
        // Binding must come before the tint and initWebview because both use the bound
        // mProgressBar; the base onCreateView is not called, so this method owns the whole view
        // setup.
        ButterKnife.bind(this, view);
        mProgressBar.getProgressDrawable().setColorFilter(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null), PorterDuff.Mode.SRC_IN);
        initWebview();
        return view;
    }

}
