package qosi.fr.usingqosiframework.splashscreen;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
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

import java.time.Duration;
import java.util.Collections;
import java.util.List;
import java.util.Locale;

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
import qosi.fr.usingqosiframework.util.PermissionUtil;

import qosiframework.SystemMetrics.QSSystemMetricsManager;

/** The splash: permissions, sign-in, a location fix and its department, then home. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = SplashscreenActivityTest.GeocoderAnswer.class)
public class SplashscreenActivityTest {

    /** The platform geocoder answers these addresses. */
    @Implements(Geocoder.class)
    public static class GeocoderAnswer {
        static List<Address> sAddresses;

        @Implementation
        protected List<Address> getFromLocation(double latitude, double longitude, int maxResults) {
            return sAddresses;
        }
    }

    private final Application app = RuntimeEnvironment.getApplication();
    private ActivityController<SplashscreenActivity> splash;

    @Before
    public void setUp() {
        HDFTheme.getCurrent().setCurrentDepartment("");
        Address lille = new Address(Locale.FRANCE);
        lille.setPostalCode("59000");
        lille.setLocality("Lille");
        GeocoderAnswer.sAddresses = Collections.singletonList(lille);
    }

    @After
    public void tearDown() {
        HDFTheme.getCurrent().setCurrentDepartment("");
        QSSystemMetricsManager.getInstance().deleteObservers();
    }

    private void startSplashWithPermissions() {
        shadowOf(app).grantPermissions(PermissionUtil.mHautsDeFrancePermissions);
        splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
    }

    private void fix() {
        Location location = new Location(LocationManager.GPS_PROVIDER);
        location.setLatitude(50.63);
        location.setLongitude(3.06);
        shadowOf(app.getSystemService(LocationManager.class)).simulateLocation(location);
        shadowOf(Looper.getMainLooper()).idle();
    }

    private String nextStarted() {
        Intent next = shadowOf(splash.get()).getNextStartedActivity();
        return next == null ? null : next.getComponent().getClassName();
    }

    @Test
    public void fixInNordOpensHomeThemedNord() {
        startSplashWithPermissions();
        fix();

        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(splash.get().isFinishing());
        assertEquals(R.style.HDF_NORD_QoSi, HDFTheme.getCurrent().getMainStyleTheme());
        assertFalse(HDFTheme.getCurrent().isDefaultVersion());
        assertEquals("Lille", QSSystemMetricsManager.getInstance().getLastCity());
    }

    @Test
    public void withoutFixHomeOpensAfterTenSecondsWithRegionalDefault() {
        startSplashWithPermissions();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(9));
        assertNull(nextStarted());

        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(HomeActivity.class.getName(), nextStarted());
        assertTrue(HDFTheme.getCurrent().isDefaultVersion());
    }

    @Test
    public void fixWithoutAddressOpensHomeWithRegionalDefault() {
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
        splash.pause().stop();
        fix();

        assertNull(nextStarted());
    }

    @Test
    public void refusedPhonePermissionShowsDialogStillSignsInAndOpensHome() {
        splash = Robolectric.buildActivity(SplashscreenActivity.class).setup();
        splash.get().onRequestPermissionsResult(0, PermissionUtil.mHautsDeFrancePermissions,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_DENIED});

        assertEquals("Permission indispensable", shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getTitle());
        assertTrue(PreferenceManager.getDefaultSharedPreferences(app).contains("history_db_size"));
        // Without a fix the timer still opens home after the permissions were asked.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        assertEquals(HomeActivity.class.getName(), nextStarted());
    }
}
