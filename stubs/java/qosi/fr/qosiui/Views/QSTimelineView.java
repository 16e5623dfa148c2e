/*
 * Stand-in for the maker's UI library (qosi.fr.qosiui), which no registry serves: only the
 * members that the app calls, drawing plain shapes.
 */
package qosi.fr.qosiui.Views;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.Collections;
import java.util.List;

import qosiframework.TestModule.Model.QSAction;

/**
 * A row of discs, one per action of the scenario, numbered; done ones are filled, the last
 * done one in the complete colour and earlier ones in the previous-complete colour.
 */
public class QSTimelineView extends View {
    private final Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private List<QSAction> mActions = Collections.emptyList();
    private int mDoneCount;
    private int mCompleteColor = Color.DKGRAY;
    private int mPreviousCompleteColor = Color.GRAY;
    private int mTextColor = Color.BLACK;
    private int mIconColor = Color.WHITE;

    public QSTimelineView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setActions(List<QSAction> actions) {
        mActions = actions;
        invalidate();
    }

    /** Marks the first doneCount actions as done. */
    public void setDoneCount(int doneCount) {
        mDoneCount = doneCount;
        invalidate();
    }

    public void setCompleteColor(int color) { mCompleteColor = color; invalidate(); }
    public void setPreviousCompleteColor(int color) { mPreviousCompleteColor = color; invalidate(); }
    public void setTextColor(int color) { mTextColor = color; invalidate(); }
    public void setIconColor(int color) { mIconColor = color; invalidate(); }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mActions.isEmpty()) return;
        float step = getWidth() / (float) mActions.size();
        float radius = Math.min(step, getHeight() / 2f) / 3f;
        float cy = radius * 1.5f;
        mPaint.setTextAlign(Paint.Align.CENTER);
        mPaint.setTextSize(radius);
        for (int i = 0; i < mActions.size(); i++) {
            float cx = step * (i + 0.5f);
            boolean done = i < mDoneCount;
            mPaint.setColor(!done ? Color.LTGRAY : i == mDoneCount - 1 ? mCompleteColor : mPreviousCompleteColor);
            canvas.drawCircle(cx, cy, radius, mPaint);
            if (done) {
                mPaint.setColor(mIconColor);
                canvas.drawCircle(cx, cy, radius / 3f, mPaint);
            }
            mPaint.setColor(mTextColor);
            canvas.drawText(String.valueOf(i + 1), cx, cy + radius * 2.2f, mPaint);
        }
    }
}
