/*
 * Reads the launch extras and builds the list of actions for the test type. A single
 * QSScenarioRunner runs it, and this activity is the runner's listener. The runner's callbacks
 * advance the timeline and the progress bar. At each scenario end, a drive test either schedules a
 * new cycle on the main-thread Handler after its interval, or stops. When the test stops, the
 * activity either closes the app's task or opens the results of the last cycle.
 */
package qosi.fr.usingqosiframework.test.running;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.appcompat.app.AppCompatActivity;

import java.util.ArrayList;
import java.util.List;

import butterknife.BindView;
import butterknife.ButterKnife;

import qosi.fr.qosiui.Common.QSResourcesHelper;
import qosi.fr.qosiui.Views.QSGaugeView;
import qosi.fr.qosiui.Views.QSInstantBitrateView;
import qosi.fr.qosiui.Views.QSTimelineView;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.helper.SystemMetricHelper;
import qosi.fr.usingqosiframework.data.model.test.DriveTestOptions;
import qosi.fr.usingqosiframework.test.result.HDFTestResultActivity;
import qosi.fr.usingqosiframework.test.result.TestResultActivity;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.TestModule.Engine.QSScenarioRunner;
import qosiframework.TestModule.Interfaces.IQSScenarioRunnerListener;
import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSAction;
import qosiframework.TestModule.Model.QSActionType;
import qosiframework.TestModule.Model.QSNetworkFamily;

/**
 * Test-running screen: builds the scenario that the home chose, runs it through the SDK's
 * QSScenarioRunner while showing its progress (a drive test runs it again and again within its
 * options), then opens the results of the last cycle.
 */
public class TestScenarioActivity extends AppCompatActivity implements IQSScenarioRunnerListener {
    /** String: extra_full_test, extra_speed_test or extra_drive_test. */
    public static final String EXTRA_CHOICE = "extra_choice";
    /** String: for a drive test, the test run each time (extra_full_test or extra_speed_test). */
    public static final String EXTRA_TEST_TYPE = "extra_test_type";
    /** DriveTestOptions of a drive test. */
    public static final String EXTRA_DRIVE_OPTIONS = "extra_drive_options";
    /** LocationType the user gave; unspecified when absent. */
    public static final String EXTRA_LOCATION_TYPE = "extra_location_type";
    /** boolean: close the app at the end instead of showing the results. */
    public static final String EXTRA_AUTOKILL = "extra_autokill";

    /**
     * Must match the choice strings that the home and LaunchTestActivityEvent send.
     */
    private static final String FULL_TEST = "extra_full_test";
    private static final String DRIVE_TEST = "extra_drive_test";

    @BindView(R.id.id_scenario_timeline)
    protected QSTimelineView mTimelineView;
    /** Not in this layout: stays null. */
    protected QSGaugeView mGaugeView;
    /** Not in this layout: stays null. */
    protected QSInstantBitrateView mInstantBitrateView;
    @BindView(R.id.id_scenario_progress)
    protected ProgressBar mProgressBar;
    @BindView(R.id.id_scenario_action_icon)
    protected ImageView mCurrentActionIcon;
    /** Shown until the first action starts. */
    @BindView(R.id.id_scenario_please_wait)
    protected View mPleaseWait;

    private QSScenarioRunner mRunner;
    private List<QSAction> mActions;
    /** Actions done in the current cycle. */
    private int mDoneCount;
    /** Options of a drive test; null for a single cycle. */
    private DriveTestOptions mDriveOptions;
    /** Drive test: the first start (SystemClock.elapsedRealtime), cycles done and bytes they moved. */
    private long mStartTime;
    private int mCycleCount;
    private long mTrafficBytes;
    /** Holds the next cycle of a drive test while its interval runs. */
    private final Handler mHandler = new Handler(Looper.getMainLooper());

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_scenario);
        ButterKnife.bind(this);

        Intent intent = getIntent();
        String choice = intent.getStringExtra(EXTRA_CHOICE);
        // Compared with the constant first, so a missing choice counts as no drive test.
        boolean drive = DRIVE_TEST.equals(choice);
        // A drive test runs the type stored in EXTRA_TEST_TYPE; otherwise the choice itself is the
        // test type.
        String testType = drive ? intent.getStringExtra(EXTRA_TEST_TYPE) : choice;
        LocationType locationType = (LocationType) intent.getSerializableExtra(EXTRA_LOCATION_TYPE);

        // The scenario is built once. Every drive cycle reruns the same actions, including the
        // youtube-or-streaming choice made now.
        mActions = buildScenario(testType);
        mTimelineView.setActions(mActions);
        // The maximum is the number of actions, so the bar fills when testDidEnd has been called
        // once per action.
        mProgressBar.setMax(mActions.size());
        mRunner = new QSScenarioRunner(this, testType, mActions,
                locationType != null ? locationType : LocationType.unspecified, this);
        // Options are read only for a drive test; otherwise null, which scenarioDidEnd takes as a
        // single cycle.
        mDriveOptions = drive ? (DriveTestOptions) intent.getSerializableExtra(EXTRA_DRIVE_OPTIONS) : null;
        // Taken once, before the first start, so the drive duration counts from here across all
        // cycles and intervals.
        mStartTime = SystemClock.elapsedRealtime();
        mRunner.start();
    }

    /**
     * Full test: latency, download, upload, web, then youtube on Wi-Fi or HLS streaming on other
     * networks; speed test: latency, download, upload.
     */
    private List<QSAction> buildScenario(String testType) {
        List<QSAction> actions = new ArrayList<>();
        actions.add(new QSAction(QSActionType.latency));
        actions.add(new QSAction(QSActionType.download));
        actions.add(new QSAction(QSActionType.uploadGenerated));
        if (FULL_TEST.equals(testType)) {
            actions.add(new QSAction(QSActionType.web));
            actions.add(new QSAction(SystemMetricHelper.getNetWorkFamily() == QSNetworkFamily.wifiFamily
                    ? QSActionType.youtube : QSActionType.streaming));
        }
        return actions;
    }

    @Override
    protected void onDestroy() {
        // Drops a pending next cycle first, so the runner is not started again after it has been
        // stopped.
        mHandler.removeCallbacksAndMessages(null);
        mRunner.stop();
        super.onDestroy();
    }

    @Override
    public void testDidStart(QSAction action, QSScenarioRunner qsScenarioRunner) {
        // Hides the wait view on the first action start; later starts leave it hidden.
        mCurrentActionIcon.setImageDrawable(QSResourcesHelper.INSTANCE.getTestIcon(this, action));
        mPleaseWait.setVisibility(View.GONE);
    }

    @Override
    public void testDidEnd(QSAction action, QSScenarioRunner qsScenarioRunner) {
        // Counts within the current cycle; startNextCycle sets it back to zero.
        mDoneCount++;
        mTimelineView.setDoneCount(mDoneCount);
        mProgressBar.setProgress(mDoneCount);
    }

    @Override
    public void scenarioDidEnd(QSCycle lastCycle, QSScenarioRunner qsScenarioRunner) {
        mCycleCount++;
        // Adds what the runner reports at each scenario end. The traffic limit is checked against
        // this running total.
        mTrafficBytes += qsScenarioRunner.getTrafficBytes();
        // Order matters: the drive check comes before autokill, so autokill acts only once the
        // last cycle is done.
        if (mDriveOptions != null && !isDriveTestOver()) {
            // Seconds to milliseconds in long arithmetic; an interval of 30 waits 30000 ms.
            mHandler.postDelayed(this::startNextCycle, mDriveOptions.getInterval() * 1000L);
            return;
        }
        if (getIntent().getBooleanExtra(EXTRA_AUTOKILL, false)) {
            // Closes this activity and every activity below it in the task, instead of showing
            // results.
            finishAffinity();
            return;
        }
        Intent intent = new Intent(this, HDFTestResultActivity.class);
        // Only the last cycle goes to the results, even after many drive cycles.
        intent.putExtra(TestResultActivity.EXTRA_QSCYCLE, lastCycle);
        startActivity(intent);
        // Finished so that back from the results does not return to a test that is over.
        finish();
    }

    /**
     * No new cycle once the count is reached, the traffic so far has reached the maximum (in Mo of
     * 1000000 bytes), or the maximum duration since the first start will have passed when the
     * interval is over.
     */
    private boolean isDriveTestOver() {
        // Example: with interval 60, duration 600 and a cycle ending 560 s after the first start,
        // nextStart - mStartTime is 620000 ms. That is at least 600000, so no new cycle starts. A
        // maxTraffic of 500 stands for 500000000 bytes. The L suffixes keep Integer.MAX_VALUE
        // limits from overflowing int.
        long nextStart = SystemClock.elapsedRealtime() + mDriveOptions.getInterval() * 1000L;
        return mCycleCount >= mDriveOptions.getCount()
                || mTrafficBytes >= mDriveOptions.getMaxTraffic() * 1000000L
                || nextStart - mStartTime >= mDriveOptions.getDuration() * 1000L;
    }

    /** The timeline and progress start again with the cycle. */
    private void startNextCycle() {
        // Resets the per-cycle progress before the same runner starts over with the same actions.
        mDoneCount = 0;
        mTimelineView.setDoneCount(0);
        mProgressBar.setProgress(0);
        mRunner.start();
    }
}
