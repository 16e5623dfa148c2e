/*
 * Binds the test-scenario screen's timeline, action icon, progress bar and wait view onto an
 * activity, and clears them again. The constructor looks all four up under the given root view.
 * unbind nulls the same four fields and the stored target, so a second unbind throws.
 */
package qosi.fr.usingqosiframework.test.running;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import qosi.fr.qosiui.Views.QSTimelineView;
import qosi.fr.usingqosiframework.R;

/**
 * Finds the four views of activity_test_scenario for TestScenarioActivity (and its subclasses,
 * which ButterKnife binds through this class), and clears them in unbind.
 */
public class TestScenarioActivity_ViewBinding implements Unbinder {
    private TestScenarioActivity target;

    public TestScenarioActivity_ViewBinding(TestScenarioActivity target, View source) {
        this.target = target;

        // findRequiredViewAsType throws IllegalStateException when the id is absent from source or
        // the view has another type; the quoted field name goes into that message.
        target.mTimelineView = Utils.findRequiredViewAsType(source, R.id.id_scenario_timeline, "field 'mTimelineView'", QSTimelineView.class);
        target.mCurrentActionIcon = Utils.findRequiredViewAsType(source, R.id.id_scenario_action_icon, "field 'mCurrentActionIcon'", ImageView.class);
        target.mProgressBar = Utils.findRequiredViewAsType(source, R.id.id_scenario_progress, "field 'mProgressBar'", ProgressBar.class);
        // This is plain findRequiredView, with no cast, so a view of any type under this id fits.
        target.mPleaseWait = Utils.findRequiredView(source, R.id.id_scenario_please_wait, "field 'mPleaseWait'");
    }

    @Override
    public void unbind() {
        TestScenarioActivity t = this.target;
        if (t == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        t.mTimelineView = null;
        t.mCurrentActionIcon = null;
        t.mProgressBar = null;
        t.mPleaseWait = null;
    }
}
