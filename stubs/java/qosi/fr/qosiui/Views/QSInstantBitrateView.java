/*
 * Stand-in for the maker's UI library (qosi.fr.qosiui), which no registry serves: only the
 * members that the app calls. No layout holds it, so it draws nothing.
 */
package qosi.fr.qosiui.Views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

/** The library's instant bitrate view. */
public class QSInstantBitrateView extends View {

    public QSInstantBitrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
    }
}
