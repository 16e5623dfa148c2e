/*
 * Applies the current HDFTheme to the test-running screen of TestScenarioActivity. The theme style
 * is set before the base onCreate runs, and then the timeline, gauge, instant bitrate view and
 * progress bar are recoloured with the theme's main colour. testDidStart is overridden to show the
 * running action's icon in that colour and to hide the waiting message.
 */
package qosi.fr.usingqosiframework.test.running;

import android.graphics.Color;
import android.graphics.PorterDuff;
import android.os.Bundle;
import android.view.View;

import androidx.core.content.res.ResourcesCompat;

import qosi.fr.qosiui.Common.QSResourcesHelper;
import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.util.UiUtil;

import qosiframework.TestModule.Engine.QSScenarioRunner;
import qosiframework.TestModule.Model.QSAction;

public class HDFTestScenarioActivity extends TestScenarioActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Set before super.onCreate so that anything the base class inflates there is styled with
        // it.
        setTheme(HDFTheme.getCurrent().getMainStyleTheme());
        super.onCreate(savedInstanceState);
        // post queues the colour changes on the UI thread, so they run after the current creation
        // work instead of during it.
        mTimelineView.post(() -> {
            mTimelineView.setCompleteColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));
            mTimelineView.setPreviousCompleteColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));
            mTimelineView.setTextColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));
            mTimelineView.setIconColor(Color.WHITE);
        });

        // The gauge and bitrate views may be null and are recoloured only when present, whereas
        // the timeline and progress bar are used without a check.
        if (mGaugeView != null)
            mGaugeView.post(() -> mGaugeView.setFrontArcStartColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null)));
        if (mInstantBitrateView != null)
            mInstantBitrateView.post(() -> mInstantBitrateView.setColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null)));

        mProgressBar.getProgressDrawable().setColorFilter(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null), PorterDuff.Mode.SRC_IN);
    }

    @Override
    public void testDidStart(QSAction action, QSScenarioRunner qsScenarioRunner) {
        // The icon swap and the hiding of mPleaseWait are posted to their views, so both run on
        // the UI thread.
        if (mCurrentActionIcon != null)
            mCurrentActionIcon.post(() -> mCurrentActionIcon.setImageDrawable(QSResourcesHelper.INSTANCE.getTestIcon(this, action)));
        UiUtil.tintImage(this, mCurrentActionIcon, HDFTheme.getCurrent().getMainColor());
        if (mPleaseWait != null)
            mPleaseWait.post(() -> mPleaseWait.setVisibility(View.GONE));
    }


}
