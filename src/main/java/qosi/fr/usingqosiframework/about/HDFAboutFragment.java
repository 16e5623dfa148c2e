/*
 * Shows a scrollable about screen. Its text is a string resource used as a format pattern, filled
 * with the department phrase from the shared theme.
 */
package qosi.fr.usingqosiframework.about;

import android.os.Bundle;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;

public class HDFAboutFragment extends Fragment {

    @BindView(R.id.about_textview) TextView aboutTextView;

    @BindString(R.string.about_text_base)
    String aboutStringBase;


    public HDFAboutFragment() {
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        final View v = inflater.inflate(R.layout.hdf_about_fragment, container, false);
        // Fills aboutTextView and aboutStringBase from the inflated view; this must happen before
        // either field is used below.
        ButterKnife.bind(this, v);
        aboutTextView.setMovementMethod(new ScrollingMovementMethod());

        // The phrase depends on the last department set, for example "la région des
        // Hauts-de-France" when none was set.
        aboutTextView.setText(String.format(aboutStringBase,HDFTheme.getCurrent().getAboutDepartementString()));

        return v;
    }
}
