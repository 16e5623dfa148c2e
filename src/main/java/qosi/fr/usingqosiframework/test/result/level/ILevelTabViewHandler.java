/*
 * One-method contract: given a Context and the future parent, an implementation returns the view
 * of a level tab.
 */
package qosi.fr.usingqosiframework.test.result.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

/**
 * Builds the view of a level tab.
 */
public interface ILevelTabViewHandler {
    View createView(Context context, ViewGroup container);
}
