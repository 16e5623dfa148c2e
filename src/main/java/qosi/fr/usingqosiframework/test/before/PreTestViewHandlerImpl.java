/*
 * Inflates with attachToRoot false. The container only supplies the layout parameters, and the
 * caller returns the view so that the fragment manager attaches it.
 */
package qosi.fr.usingqosiframework.test.before;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import qosi.fr.usingqosiframework.R;

/**
 * Inflates the test tab layout, which holds every view the tab's bindings look up.
 */
public class PreTestViewHandlerImpl implements PreTestViewHandler {
    @Override
    public View createView(Context context, ViewGroup container) {
        return LayoutInflater.from(context).inflate(R.layout.fragment_home_tab_test, container, false);
    }
}
