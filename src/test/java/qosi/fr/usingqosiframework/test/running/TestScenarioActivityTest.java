/*
 * Runs the test screen end to end under Robolectric against a MeasurementServer started for each
 * test. The server's base URL is written into the default shared preferences before any activity
 * starts. Each run builds HDFTestScenarioActivity from intent extras and pumps the main looper
 * while real time passes, until the activity finishes. It then reads the QSCycle handed to the
 * started results screen and the size of the QOSI history database. Since getNextStartedActivity
 * removes the intent it returns, each run's results intent is read once before the next run, so
 * later checks for no started activity see nothing stale.
 */
package qosi.fr.usingqosiframework.test.running;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.preference.PreferenceManager;
import android.view.View;

import java.time.Duration;

import measurementserver.MeasurementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowNetworkInfo;

import qosi.fr.usingqosiframework.data.helper.SystemMetricHelper;
import qosi.fr.usingqosiframework.data.model.test.DriveTestOptions;
import qosi.fr.usingqosiframework.test.result.HDFTestResultActivity;
import qosi.fr.usingqosiframework.test.result.TestResultActivity;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.QOSI;
import qosiframework.TestModule.Model.LocationType;

/** The running screen against a live measurement server. */
@RunWith(RobolectricTestRunner.class)
public class TestScenarioActivityTest {
    private Application mApp;
    private MeasurementServer mServer;

    @Before
    public void setUp() throws Exception {
        mApp = RuntimeEnvironment.getApplication();
        SystemMetricHelper.init(mApp);
        mServer = MeasurementServer.start();
        // commit writes synchronously, so the URL is in place before the screen reads it.
        PreferenceManager.getDefaultSharedPreferences(mApp).edit()
                .putString("qosi_server_url", mServer.getBaseUrl()).commit();
    }

    @After
    public void tearDown() {
        // Null when a test has already stopped the server itself.
        if (mServer != null) mServer.stop();
    }

    @Test
    public void speedTestEndsOnResultsWithMeasuredValues() throws Exception {
        // Counted before the run so the single stored cycle can be checked as a difference.
        int before = QOSI.getHistoryDatabaseSize();
        run(extras("extra_speed_test").putExtra(TestScenarioActivity.EXTRA_LOCATION_TYPE, LocationType.indoor));

        QSCycle cycle = resultCycle();
        assertTrue(cycle.getDownloadBitrate() > 0);
        assertTrue(cycle.getUploadBitrate() > 0);
        assertNotNull(cycle.getLatency());
        // A speed test measures no web delay, yet it still gets a score.
        assertNull(cycle.getWebDelay());
        assertNotNull(cycle.getScore());
        assertEquals("extra_speed_test", cycle.getTestType());
        assertEquals(LocationType.indoor, cycle.getLocationType());
        assertEquals(before + 1, QOSI.getHistoryDatabaseSize());
    }

    @Test
    public void fullTestOnWifiAddsWebAndYoutube() throws Exception {
        // Wi-Fi is active for this full test, whose cycle then carries web and video delays.
        shadowOf((ConnectivityManager) mApp.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(
                ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED, ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
        TestScenarioActivity activity = run(extras("extra_full_test"));

        QSCycle cycle = resultCycle();
        assertNotNull(cycle.getWebDelay());
        assertNotNull(cycle.getVideoDelay());
        assertFalse(cycle.isStreamingHLS());
        // No location extra was given, so the cycle is unspecified.
        assertEquals(LocationType.unspecified, cycle.getLocationType());
        assertNotNull(activity.mCurrentActionIcon.getDrawable());
        assertEquals(View.GONE, activity.mPleaseWait.getVisibility());
    }

    @Test
    public void driveTestRunsCountCyclesUnlessALimitIsReachedAndStopsWithTheScreen() throws Exception {
        int before = QOSI.getHistoryDatabaseSize();
        // Options are count, interval, duration and traffic limit. Three cycles one second apart,
        // within 600 s and 100 Mo, store three speed cycles.
        run(drive(new DriveTestOptions(3, 1, 600, 100)));
        assertEquals(before + 3, QOSI.getHistoryDatabaseSize());
        assertEquals("extra_speed_test", resultCycle().getTestType());

        // One speed cycle moves a little more than 3 000 000 bytes: a 3 Mo limit stops after it.
        run(drive(new DriveTestOptions(5, 0, 600, 3)));
        assertEquals(before + 4, QOSI.getHistoryDatabaseSize());
        // Called only to take this run's results intent off the queue.
        resultCycle();

        // A 1 s duration is over once the 1 s interval is.
        run(drive(new DriveTestOptions(5, 1, 1, 100)));
        assertEquals(before + 5, QOSI.getHistoryDatabaseSize());
        resultCycle();

        // The screen is closed while it waits for the second cycle: that cycle never starts.
        ActivityController<HDFTestScenarioActivity> controller = Robolectric.buildActivity(HDFTestScenarioActivity.class,
                new Intent(mApp, HDFTestScenarioActivity.class).putExtras(drive(new DriveTestOptions(2, 1, 600, 100)))).setup();
        while (QOSI.getHistoryDatabaseSize() < before + 6) Thread.sleep(10);
        // 300 ms for the first cycle's report to reach the screen.
        for (int i = 0; i < 30; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        controller.pause().stop().destroy();
        // Two seconds of looper time, past the one-second interval, give any scheduled second
        // cycle its chance to start.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        // The bar keeps the value that the first cycle's report left.
        assertEquals(3, controller.get().mProgressBar.getProgress());
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    @Test
    public void serverStoppedStillEndsOnResultsWithEmptyValues() throws Exception {
        mServer.stop();
        // Cleared so tearDown does not stop the server a second time.
        mServer = null;
        run(extras("extra_speed_test"));

        QSCycle cycle = resultCycle();
        // Without a server every measure is null, and the results screen is still started.
        assertNull(cycle.getLatency());
        assertNull(cycle.getDownloadBitrate());
        assertNull(cycle.getUploadBitrate());
        assertNull(cycle.getScore());
    }

    @Test
    public void autokillClosesInsteadOfShowingResults() throws Exception {
        run(extras("extra_speed_test").putExtra(TestScenarioActivity.EXTRA_AUTOKILL, true));
        // With autokill the screen finishes without starting the results activity.
        assertNull(shadowOf(mApp).getNextStartedActivity());
    }

    private static Intent extras(String choice) {
        return new Intent().putExtra(TestScenarioActivity.EXTRA_CHOICE, choice);
    }

    /**
     * Drive extras whose cycles each run as a speed test under the given options.
     */
    private static Intent drive(DriveTestOptions options) {
        return extras("extra_drive_test")
                .putExtra(TestScenarioActivity.EXTRA_TEST_TYPE, "extra_speed_test")
                .putExtra(TestScenarioActivity.EXTRA_DRIVE_OPTIONS, options);
    }

    /** Starts HDFTestScenarioActivity with the extras and runs it to its end. */
    private TestScenarioActivity run(Intent extras) throws InterruptedException {
        return runToEnd(new Intent(mApp, HDFTestScenarioActivity.class).putExtras(extras));
    }

    /** Runs the test screen of the intent, with the main looper, until it finishes. */
    public static TestScenarioActivity runToEnd(Intent intent) throws InterruptedException {
        // Each turn advances the paused main looper by 10 ms and sleeps 10 ms of real time, so
        // background measurement work and the screen's timers both move on. After 30 s the
        // assertion fails.
        TestScenarioActivity activity = Robolectric.buildActivity(HDFTestScenarioActivity.class, intent).setup().get();
        long deadline = System.currentTimeMillis() + 30000;
        while (!activity.isFinishing() && System.currentTimeMillis() < deadline) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(10));
            Thread.sleep(10);
        }
        assertTrue(activity.isFinishing());
        return activity;
    }

    /** The cycle that the started results screen shows. */
    public static QSCycle resultCycle() {
        // Fails unless the next started activity is the HDF results screen, and returns the cycle
        // serialised into its extra.
        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(HDFTestResultActivity.class.getName(), next.getComponent().getClassName());
        return (QSCycle) next.getSerializableExtra(TestResultActivity.EXTRA_QSCYCLE);
    }
}
