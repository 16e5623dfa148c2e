/*
 * Runs HomeActivity under Robolectric with the department set before each test. One test walks the
 * five tabs and checks each page's fragment type and loaded URL. Another posts a launch event on
 * the EventBus and answers the usage sheet. A third goes through an autolaunch splash intent and
 * expects the test to start with no sheet. tearDown stops the home and clears shared singletons
 * between tests.
 */
package qosi.fr.usingqosiframework.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.webkit.WebView;

import androidx.fragment.app.Fragment;

import com.google.android.material.tabs.TabLayout;

import java.time.Duration;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.about.HDFAboutFragment;
import qosi.fr.usingqosiframework.data.model.test.LaunchTestActivityEvent;
import qosi.fr.usingqosiframework.splashscreen.SplashscreenActivity;
import qosi.fr.usingqosiframework.test.before.HomeTabTestFragment;
import qosi.fr.usingqosiframework.test.running.HDFTestScenarioActivity;
import qosi.fr.usingqosiframework.test.running.TestScenarioActivity;
import qosi.fr.usingqosiframework.ui.HDFWebViewUniqueFragment;
import qosi.fr.usingqosiframework.usage.bottomSheet.HDFUsageBottomSheetFragment;
import qosi.fr.usingqosiframework.util.PermissionUtil;

import qosiframework.SystemMetrics.QSSystemMetricsManager;
import qosiframework.TestModule.Model.LocationType;

/** The home: its five pages, the usage question on a launch, and the automatic launch. */
@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {
    /**
     * This is the tag the tests use to find the usage sheet: its class's canonical name.
     */
    private static final String SHEET = HDFUsageBottomSheetFragment.class.getCanonicalName();

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<HomeActivity> home;

    @Before
    public void setUp() {
        // This is the postal code the tests expect to give the Nord theme. It is set before any
        // home is built, so the first theme asserted is HDF_NORD_QoSi.
        HDFTheme.getCurrent().setCurrentDepartment("59000");
    }

    @After
    public void tearDown() {
        // Stopping the home unregisters it and its test tab from the EventBus.
        if (home != null) home.pause().stop().destroy();
        // Removes every observer of the shared metrics singleton so that none carries over to the
        // next test.
        QSSystemMetricsManager.getInstance().deleteObservers();
        HDFTheme.getCurrent().setCurrentDepartment("");
    }

    private Fragment shownPage() {
        // Relies on only the selected page being resumed. The first resumed fragment in the
        // manager's list wins, and the method returns null when none is resumed.
        for (Fragment fragment : home.get().getSupportFragmentManager().getFragments()) {
            if (fragment.isResumed()) return fragment;
        }
        return null;
    }

    @Test
    public void showsTheFivePagesWithTheDepartmentTheme() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        // callGetThemeResId reports the theme the activity set on itself.
        assertEquals(R.style.HDF_NORD_QoSi, (int) shadowOf(home.get()).callGetThemeResId());
        TabLayout tabs = home.get().findViewById(R.id.home_tabs);
        assertEquals(5, tabs.getTabCount());

        HDFTheme theme = HDFTheme.getCurrent();
        String[] urls = {theme.getBarometerUrl(), theme.getClusterMapUrl(), theme.getCitiesMapUrl()};
        for (int i = 0; i < 5; i++) {
            tabs.getTabAt(i).select();
            // Idling the main looper lets the page swap and the new fragment resume before the
            // checks.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment page = shownPage();
            if (i == 0) {
                assertTrue(page instanceof HomeTabTestFragment);
            } else if (i == 4) {
                assertTrue(page instanceof HDFAboutFragment);
            } else {
                assertTrue(page instanceof HDFWebViewUniqueFragment);
                WebView web = page.requireView().findViewById(R.id.id_webview);
                // Tabs 1 to 3 map to urls[0..2]; tab 2, for instance, must have loaded the cluster
                // map URL.
                assertEquals(urls[i - 1], shadowOf(web).getLastLoadedUrl());
            }
        }
    }

    @Test
    public void launchAsksWhereThenStartsTheTestThere() {
        home = Robolectric.buildActivity(HomeActivity.class).setup();
        EventBus.getDefault().post(new LaunchTestActivityEvent("extra_speed_test", null));
        shadowOf(Looper.getMainLooper()).idle();
        // Nothing has started yet, because the launch waits for the usage sheet's answer.
        assertNull(shadowOf(home.get()).getNextStartedActivity());

        Fragment sheet = home.get().getSupportFragmentManager().findFragmentByTag(SHEET);
        // test_bottom_sheet_2 is the outdoor choice, as the location extra asserted below shows.
        sheet.requireView().findViewById(R.id.test_bottom_sheet_2).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        Intent test = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HDFTestScenarioActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("extra_speed_test", test.getStringExtra(TestScenarioActivity.EXTRA_CHOICE));
        assertEquals(LocationType.outdoor, test.getSerializableExtra(TestScenarioActivity.EXTRA_LOCATION_TYPE));
        // The default of true makes this fail if the extra is missing, so it proves autokill is
        // present and false.
        assertFalse(test.getBooleanExtra(TestScenarioActivity.EXTRA_AUTOKILL, true));
    }

    @Test
    public void autolaunchedSplashReachesTheTestWithoutTheSheet() {
        shadowOf(app).grantPermissions(PermissionUtil.mHautsDeFrancePermissions);
        // location_type arrives as the text car and comes out as LocationType.car below.
        Intent launch = new Intent(app, SplashscreenActivity.class).putExtra("autolaunch", true)
                .putExtra("autokill", true).putExtra("test_type", "extra_full_test")
                .putExtra("location_type", "car");
        SplashscreenActivity splash = Robolectric.buildActivity(SplashscreenActivity.class, launch).setup().get();
        // No location fix is simulated, so the ten-second timer is what opens the home.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));

        home = Robolectric.buildActivity(HomeActivity.class, shadowOf(splash).getNextStartedActivity()).setup();
        Intent test = shadowOf(home.get()).getNextStartedActivity();
        assertEquals(HDFTestScenarioActivity.class.getName(), test.getComponent().getClassName());
        assertEquals("extra_full_test", test.getStringExtra(TestScenarioActivity.EXTRA_CHOICE));
        assertEquals(LocationType.car, test.getSerializableExtra(TestScenarioActivity.EXTRA_LOCATION_TYPE));
        assertTrue(test.getBooleanExtra(TestScenarioActivity.EXTRA_AUTOKILL, false));
        // No sheet was added, because the location came from the intent instead of the question.
        assertNull(home.get().getSupportFragmentManager().findFragmentByTag(SHEET));
    }
}
