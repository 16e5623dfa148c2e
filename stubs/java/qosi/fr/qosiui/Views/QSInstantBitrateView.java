/*
 * Stand-in for the maker's UI library (qosi.fr.qosiui), which no registry serves: only the
 * members that the app calls, drawing plain shapes.
 */
package qosi.fr.qosiui.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

/** A bar across the bottom half of the view, in its colour. */
public class QSInstantBitrateView extends View {
    private int mColor = Color.GRAY;

    public QSInstantBitrateView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setColor(int color) {
        mColor = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        canvas.clipRect(0, getHeight() / 2, getWidth(), getHeight());
        canvas.drawColor(mColor);
    }
}
