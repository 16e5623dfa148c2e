/*
 * Runs SplashscreenActivity through each of its exits. These are a fix whose geocoded postal code
 * sets the department and opens a themed home, the ten-second timer without a fix, a fix with no
 * address, and a fix after the splash stopped. The last is refused permissions followed by a full
 * test run from the home. Every test starts with the theme and metrics singletons nulled and the
 * geocoder shadow answering one address.
 */
package qosi.fr.usingqosiframework.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Address;
import android.location.Geocoder;
import android.location.Location;
import android.location.LocationManager;
import android.os.Looper;
import android.preference.PreferenceManager;

import androidx.fragment.app.Fragment;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

import measurementserver.MeasurementServer;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowAlertDialog;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.home.HomeActivity;
import qosi.fr.usingqosiframework.test.before.HomeTabTestFragment;
import qosi.fr.usingqosiframework.test.running.TestScenarioActivityTest;
import qosi.fr.usingqosiframework.usage.bottomSheet.HDFUsageBottomSheetFragment;
import qosi.fr.usingqosiframework.util.PermissionUtil;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.SystemMetrics.QSSystemMetricsManager;
import qosiframework.TestModule.Model.LocationType;

/** The splash: permissions, sign-in, a location fix and its department, then home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashscreenActivityTest.GeocoderAnswer.class)
public class SplashscreenActivityTest {

    /** The platform geocoder answers these addresses. */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        /**
         * The list is static because Robolectric creates the shadow itself; setUp and the tests
         * assign it for each run.
         */
        static List<Address> sAddresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            // Ignores the coordinates and maxResults and returns the list as set. An empty list is
            // how a fix with no address is staged.
            return sAddresses;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashscreenActivity> splash;

    /** As in a new process: no theme and no metrics manager yet. */
    @Before
    public void setUp() throws Exception {
        for (Field singleton : new Field[]{HDFTheme.class.getDeclaredField("current"),
                QSSystemMetricsManager.class.getDeclaredField("instance")}) {
            // setAccessible lets the reflective write to these static fields pass Java access
            // checks.
            singleton.setAccessible(true);
            singleton.set(null, null);
        }
        // Only the postal code is filled in; 59000 is the code the tests expect to map to the Nord
        // theme.
        Address lille = new Address(Locale.FRANCE);
        lille.setPostalCode("59000");
        GeocoderAnswer.sAddresses = Collections.singletonList(lille);
    }

    @After
    public void tearDown() {
        HDFTheme.getCurrent().setCurrentDepartment("");
        QSSystemMetricsManager.getInstance().deleteObservers();
    }

    private void startSplashWithPermissions() {
        // Permissions are granted before the activity is built, so it finds them already granted.
        shadowOf(app).grantPermissions(PermissionUtil.mHautsDeFrancePermissions);
        splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
    }

    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(50.63);
        location.setLongitude(3.06);
        // The coordinates only need to produce a fix, because the geocoder shadow ignores them and
        // answers sAddresses. idle then runs the callbacks queued on the main looper.
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        // getNextStartedActivity removes the intent from the queue, so a second call returns null.
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void fixInNordOpensHomeThemedNord() {
        startSplashWithPermissions();
        fix();

        assertEquals(HomeActivity.class.getName(), nextStarted());
        // isFinishing shows that the splash also finished itself after starting the home.
        assertTrue(splash.get().isFinishing());
        assertEquals(R.style.HDF_NORD_QoSi, HDFTheme.getCurrent().getMainStyleTheme());
        assertFalse(HDFTheme.getCurrent().isDefaultVersion());
    }

    @Test
    public void withoutFixHomeOpensAfterTenSecondsWithRegionalDefault() {
        startSplashWithPermissions();
        // Nine seconds start nothing and one more second does, so the timer fires at exactly ten
        // seconds of looper time.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(HDFTheme.getCurrent().isDefaultVersion());
        // The statistics pages get their regional URLs.
        assertEquals("http://stats.example/?dpt=#barometer", HDFTheme.getCurrent().getBarometerUrl());
    }

    @Test
    public void fixWithoutAddressOpensHomeWithRegionalDefault() {
        // The department is set first, so the test proves that a fix with no address replaces an
        // earlier department with the regional default instead of keeping it.
        HDFTheme.getCurrent().setCurrentDepartment("59000");
        GeocoderAnswer.sAddresses = Collections.emptyList();
        startSplashWithPermissions();
        fix();

        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(HDFTheme.getCurrent().isDefaultVersion());
    }

    @Test
    public void stoppedSplashIgnoresLaterFix() {
        startSplashWithPermissions();
        // The splash is stopped before the fix arrives; the assertion below checks that the late
        // fix starts nothing.
        splash.pause().stop();
        fix();

        assertNull(nextStarted());
    }

    @Test
    public void refusedPermissionsStillReachHomeWhoseLaunchRunsToTheResults() throws Exception {
        MeasurementServer server = MeasurementServer.start();
        PreferenceManager.getDefaultSharedPreferences(app).edit()
                .putString("qosi_server_url", server.getBaseUrl()).commit();
        splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        // Calls the result callback directly in place of a system prompt, with both results
        // denied. The results are in the order of mHautsDeFrancePermissions, so they line up with
        // it.
        splash.get().onRequestPermissionsResult(0, PermissionUtil.mHautsDeFrancePermissions,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        assertEquals("Permission indispensable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        // The history_db_size preference is written even though both permissions were refused.
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("history_db_size"));
        // Without a fix the timer still opens home after the permissions were asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class,
                shadowOf(splash.get()).getNextStartedActivity()).setup();
        try {
            shadowOf(Looper.getMainLooper()).idle();
            for (Fragment page : home.get().getSupportFragmentManager().getFragments()) {
                // Tapping the test tab's launch button raises the usage sheet, which is found next
                // by its tag.
                if (page instanceof HomeTabTestFragment) page.requireView().findViewById(R.id.id_launch_test_bg).performClick();
            }
            shadowOf(Looper.getMainLooper()).idle();
            Fragment sheet = home.get().getSupportFragmentManager()
                    .findFragmentByTag(HDFUsageBottomSheetFragment.class.getCanonicalName());
            // test_bottom_sheet_1 picks indoor, as the cycle's location type asserted below
            // confirms.
            sheet.requireView().findViewById(R.id.test_bottom_sheet_1).performClick();
            shadowOf(Looper.getMainLooper()).idle();

            // runToEnd receives the intent the home started; resultCycle then gives the cycle
            // whose type, location and score are checked.
            TestScenarioActivityTest.runToEnd(shadowOf(home.get()).getNextStartedActivity());
            QSCycle cycle = TestScenarioActivityTest.resultCycle();
            assertEquals("extra_full_test", cycle.getTestType());
            assertEquals(LocationType.indoor, cycle.getLocationType());
            assertNotNull(cycle.getScore());
        } finally {
            // This runs even on failure: the home stops, which ends its EventBus registration, and
            // the server stops.
            home.pause().stop().destroy();
            server.stop();
        }
    }
}
