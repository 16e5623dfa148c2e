/*
 * Level-tab view handler whose createView ignores its arguments and returns null, so it supplies
 * no view.
 */
package qosi.fr.usingqosiframework.test.result.level;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

public class LevelTabViewHandlerImpl implements ILevelTabViewHandler {

    @Override
    public View createView(Context context, ViewGroup container) {
        return null;
    }
}
