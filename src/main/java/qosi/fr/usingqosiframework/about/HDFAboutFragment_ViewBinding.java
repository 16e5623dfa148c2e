/*
 * Fills HDFAboutFragment's annotated fields from its inflated view. unbind later drops the view
 * reference, and it may succeed only once.
 */
package qosi.fr.usingqosiframework.about;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qosi.fr.usingqosiframework.R;

public class HDFAboutFragment_ViewBinding implements Unbinder {
    private HDFAboutFragment target;

    public HDFAboutFragment_ViewBinding(HDFAboutFragment target, View source) {
        this.target = target;

        // A required lookup: it fails at bind time if the id is absent or the view is not a
        // TextView.
        target.aboutTextView =  Utils.findRequiredViewAsType(source, R.id.about_textview,"field 'aboutTextView'", TextView.class);

        target.aboutStringBase = source.getContext().getResources().getString(R.string.about_text_base);
    }

    @Override
    public void unbind() {
        HDFAboutFragment t = this.target;
        // A second unbind finds target already null and throws.
        if (t == null) {
            throw new IllegalStateException("Bindings already cleared.");
        } else {
            this.target = null;

            // Only the view reference is cleared; aboutStringBase keeps its value.
            t.aboutTextView = null;
        }


    }
}
