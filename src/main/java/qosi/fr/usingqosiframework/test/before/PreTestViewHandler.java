/*
 * One-method contract: the implementation builds the view that the caller will return, given a
 * Context and the future parent.
 */
package qosi.fr.usingqosiframework.test.before;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of the pre-test tab.
 */
public interface PreTestViewHandler {
    View createView(Context context, ViewGroup container);
}
