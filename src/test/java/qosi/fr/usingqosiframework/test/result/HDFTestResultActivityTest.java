/*
 * Checks the results screen that HDFTestResultActivity builds from a QSCycle passed in its intent.
 * Each test makes a cycle with fixed measurements, starts the activity through Robolectric and
 * idles the main looper. It then reads texts, visibilities, drawn gauge arcs, started intents and
 * the tabs' fragments. Full cycles carry a score and web and video delays, while speed cycles
 * carry only latency and bitrates, and this difference decides which gauges and icons appear.
 */
package qosi.fr.usingqosiframework.test.result;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import qosi.fr.qosiui.ViewModel.QSResultsViewModel;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.test.result.detail.TestTabDetailFragment;
import qosi.fr.usingqosiframework.test.result.explaination.TestTabExplanationFragment;
import qosi.fr.usingqosiframework.test.result.result.HDFTestTabResultFragment;
import qosi.fr.usingqosiframework.util.UiUtil;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSNetworkFamily;

@RunWith(RobolectricTestRunner.class)
public class HDFTestResultActivityTest {
    /**
     * Test-type values stored on the cycle; they select the full or the speed layout.
     */
    private static final String FULL = "extra_full_test", SPEED = "extra_speed_test";
    /**
     * Icon texts after the first, which a speed test hides.
     */
    private static final int[] OPTIONAL_ICONS = {R.id.id_test_result_icon_tv_2, R.id.id_test_result_icon_tv_3,
            R.id.id_test_result_icon_tv_4, R.id.id_test_result_icon_tv_5};

    @Test
    public void fullTestShowsScoreOverPointsAndItsGauge() {
        QSCycle cycle = cycle(FULL, LocationType.indoor);
        Activity activity = start(cycle);

        assertEquals("742\nPOINTS", text(activity, R.id.id_test_result_value_1));
        // The sweep is 360 degrees times UiUtil.nonLinearProgress of the score over the view
        // model's estimated maximum: a score of 742 over a maximum M gives 360 ×
        // nonLinearProgress(742 / M).
        float expected = 360 * UiUtil.nonLinearProgress(742 / new QSResultsViewModel(cycle).getEstimatedMaxScoreValue());
        assertEquals(expected, drawnSweep(activity, R.id.id_value_1_progress_bar), 0.01f);
        assertEquals(View.GONE, activity.findViewById(R.id.id_value_2_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.thanks_for_contribution).getVisibility());
    }

    @Test
    public void speedTestShowsBothGaugesAndHidesOptionalIcons() {
        Activity activity = start(cycle(SPEED, LocationType.indoor));

        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_value_1_progress_bar).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.id_value_2_progress_bar).getVisibility());
        // A stored 12300 shows as 12,3 Mb/s and 4500 as 4,5 Mb/s, that is, divided by a thousand
        // and written with a comma separator.
        assertEquals("12,3\nMb/s", text(activity, R.id.id_test_result_value_1));
        assertEquals("4,5\nMb/s", text(activity, R.id.id_test_result_value_2));
        for (int id : OPTIONAL_ICONS) {
            assertEquals(View.GONE, activity.findViewById(id).getVisibility());
        }
    }

    @Test
    public void speedTestWithFailedTransfersLeavesEmptyGauges() {
        QSCycle cycle = cycle(SPEED, LocationType.indoor);
        // With no bitrates the value reads a dash over an empty unit, and both arcs are drawn with
        // a sweep of exactly zero.
        cycle.setDownloadBitrate(null);
        cycle.setUploadBitrate(null);
        Activity activity = start(cycle);

        assertEquals("-\n", text(activity, R.id.id_test_result_value_1));
        assertEquals(0f, drawnSweep(activity, R.id.id_value_1_progress_bar), 0f);
        assertEquals(0f, drawnSweep(activity, R.id.id_value_2_progress_bar), 0f);
    }

    @Test
    public void usageIconFollowsTheCycleLocation() {
        ImageView usage = start(cycle(FULL, LocationType.outdoor)).findViewById(R.id.id_test_result_mini_usage);
        // An outdoor cycle sets the usage drawable from usage_outdoor, while an unspecified
        // location hides the icon.
        assertEquals(R.drawable.usage_outdoor, shadowOf(usage.getDrawable()).getCreatedFromResId());

        usage = start(cycle(FULL, LocationType.unspecified)).findViewById(R.id.id_test_result_mini_usage);
        assertEquals(View.GONE, usage.getVisibility());
    }

    @Test
    public void fromHistoryHidesTheThanks() {
        for (String type : new String[]{FULL, SPEED}) {
            QSCycle cycle = cycle(type, LocationType.indoor);
            HDFTestResultActivity activity = start(cycle);
            // A second result fragment, made with the history flag set, is added over the
            // activity's content. Its thanks text is invisible for both test types, unlike the
            // visible one of a fresh result.
            Fragment fragment = HDFTestTabResultFragment.newInstance(cycle, true);
            activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();

            assertEquals(View.INVISIBLE, fragment.requireView().findViewById(R.id.thanks_for_contribution).getVisibility());
        }
    }

    @Test
    public void shareOpensAChooserWhoseTextHoldsTheScore() {
        Activity activity = start(cycle(FULL, LocationType.indoor));
        activity.findViewById(R.id.id_share_test_result).performClick();
        // Lets ButterKnife's click debouncer enable clicks again for the tests that follow.
        shadowOf(Looper.getMainLooper()).idle();

        // The share button starts a chooser wrapping an ACTION_SEND intent. Its text holds the
        // score as 742 points and the download rate as 12,3Mb/s, and it ends with the app's share
        // text.
        Intent chooser = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        String text = send.getStringExtra(Intent.EXTRA_TEXT);
        assertTrue(text, text.contains("742 points") && text.contains("12,3Mb/s")
                && text.endsWith(activity.getString(R.string.share_app_text)));
    }

    @Test
    public void detailAndExplanationTabsShowTheirCycle() {
        HDFTestResultActivity activity = start(cycle(SPEED, LocationType.indoor));
        // Three tabs. Jumping to the third page without animation and then idling makes the pager
        // create the fragments that tab() finds.
        assertEquals(3, ((TabLayout) activity.findViewById(R.id.id_result_tabs)).getTabCount());
        ((ViewPager) activity.findViewById(R.id.id_result_viewpager)).setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();

        String detail = ((TextView) tab(activity, TestTabDetailFragment.class).requireView()).getText().toString();
        // Latency 42 reads as 42ms, and the bitrates use the same comma format as the gauges.
        assertTrue(detail, detail.contains("Latence : 42ms\nDébit descendant : 12,3Mb/s\nDébit montant : 4,5Mb/s"));
        assertEquals(activity.getString(R.string.test_result_explanation_speed),
                ((TextView) tab(activity, TestTabExplanationFragment.class).requireView()).getText().toString());
    }

    /**
     * Builds a 4G cycle of the given type and location with latency 42 and bitrates 12300 and
     * 4500. Only a full test also gets delays of 800 and 1500 and a score of 742.
     */
    private static QSCycle cycle(String testType, LocationType location) {
        QSCycle cycle = new QSCycle();
        cycle.setTestType(testType);
        cycle.setLocationType(location);
        cycle.setNetworkFamily(QSNetworkFamily._4GFamily);
        cycle.setLatency(42L);
        cycle.setDownloadBitrate(12300d);
        cycle.setUploadBitrate(4500d);
        if (FULL.equals(testType)) {
            cycle.setWebDelay(800L);
            cycle.setVideoDelay(1500L);
            cycle.setScore(742);
        }
        return cycle;
    }

    /**
     * The cycle travels as the EXTRA_QSCYCLE extra. The activity is run to resumed, and the looper
     * is idled so posted layout work is done.
     */
    private static HDFTestResultActivity start(QSCycle cycle) {
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), HDFTestResultActivity.class)
                .putExtra(TestResultActivity.EXTRA_QSCYCLE, cycle);
        HDFTestResultActivity activity = Robolectric.buildActivity(HDFTestResultActivity.class, intent).setup().get();
        shadowOf(Looper.getMainLooper()).idle();
        return activity;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The sweep of the arc that the gauge draws. */
    private static float drawnSweep(Activity activity, int id) {
        // Draws the gauge into a blank canvas whose Robolectric shadow records the arcs, and
        // returns the first arc's sweep angle.
        Canvas canvas = new Canvas();
        activity.findViewById(id).draw(canvas);
        return shadowOf(canvas).getDrawnArc(0).sweepAngle;
    }

    /**
     * Returns the first attached fragment of the given class, or fails the test.
     */
    private static Fragment tab(HDFTestResultActivity activity, Class<?> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) return fragment;
        }
        throw new AssertionError(type + " not shown");
    }
}
