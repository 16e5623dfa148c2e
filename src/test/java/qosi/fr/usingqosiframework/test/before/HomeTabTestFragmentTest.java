/*
 * Drives the home screen's test tab under Robolectric and records what it posts on the default
 * EventBus. Each test builds a fresh HomeActivity, finds the tab fragment among the activity's
 * fragments and acts on its view through clicks and number-picker dialogs. The main looper is
 * idled after every step so posted work and dialog callbacks run before the assertions. Launches
 * are caught as LaunchTestActivityEvent objects, and the network type is set on the shadow
 * ConnectivityManager to steer the tab's Wi-Fi check.
 */
package qosi.fr.usingqosiframework.test.before;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.telephony.TelephonyManager;
import android.view.View;
import android.view.ViewGroup;
import android.widget.NumberPicker;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.Fragment;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;

import java.util.ArrayList;
import java.util.List;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.helper.SystemMetricHelper;
import qosi.fr.usingqosiframework.data.model.test.DriveTestOptions;
import qosi.fr.usingqosiframework.data.model.test.LaunchTestActivityEvent;
import qosi.fr.usingqosiframework.dialog.NumberPickerDialog;
import qosi.fr.usingqosiframework.dialog.PermissionDeniedDialog;
import qosi.fr.usingqosiframework.home.HomeActivity;

/**
 * The test tab inside the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTestFragmentTest {
    /**
     * Every launch event received during a test, in order; the assertions count them and read
     * their options.
     */
    private final List<LaunchTestActivityEvent> mLaunched = new ArrayList<>();
    private ActivityController<HomeActivity> mController;
    private HomeActivity mActivity;
    private View mView;

    @Subscribe
    public void onLaunch(LaunchTestActivityEvent event) {
        mLaunched.add(event);
    }

    @Before
    public void setUp() {
        SystemMetricHelper.init(RuntimeEnvironment.getApplication());
        // Registered before the activity is built, so no event posted during setup is missed;
        // tearDown unregisters it so a later test's instance is the only one listening.
        EventBus.getDefault().register(this);
        mController = Robolectric.buildActivity(HomeActivity.class).setup();
        mActivity = mController.get();
        // Pending main-looper work, such as attaching fragments, must finish before the tab's view
        // is required.
        idle();
        mView = tab().requireView();
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        mController.pause().stop().destroy();
    }

    @Test
    public void driveTestLaunchesWithTheChosenOptionsAndWarnsOnWifi() {
        // A mobile LTE network, so the first launch goes straight through with no Wi-Fi warning.
        setNetwork(ConnectivityManager.TYPE_MOBILE, TelephonyManager.NETWORK_TYPE_LTE);
        click(R.id.id_test_scenario_drive);
        // The drive scenario shows the count row and hides the plain launch button, so launching
        // goes through the id_launch_test_bg view instead.
        assertEquals(View.VISIBLE, mView.findViewById(R.id.id_rel_count_number).getVisibility());
        assertEquals(View.INVISIBLE, mView.findViewById(R.id.id_launch_test_btn).getVisibility());
        // Two steps up lead to the count of 5 checked on the event below.
        click(R.id.id_test_count_btn_add);
        click(R.id.id_test_count_btn_add);
        // Picker value 2 for the maximum duration arrives as 1800 in the options, and value 1 for
        // the maximum traffic arrives as Integer.MAX_VALUE; the interval is left alone and reads
        // 30.
        pick(R.id.id_test_max_duraction_result_tv, 2, AlertDialog.BUTTON_POSITIVE);
        pick(R.id.id_test_max_traffic_result_tv, 1, AlertDialog.BUTTON_POSITIVE);

        click(R.id.id_launch_test_bg);

        assertEquals(1, mLaunched.size());
        assertEquals("extra_drive_test", mLaunched.get(0).mChoice);
        assertEquals("extra_full_test", mLaunched.get(0).mTestType);
        DriveTestOptions options = mLaunched.get(0).mDriveTestOptions;
        assertEquals(5, options.getCount());
        assertEquals(30, options.getInterval());
        assertEquals(1800, options.getDuration());
        assertEquals(Integer.MAX_VALUE, options.getMaxTraffic());

        // On Wi-Fi the same launch opens a warning dialog instead of posting. Only its positive
        // button posts the second event, which keeps the options chosen above.
        setNetwork(ConnectivityManager.TYPE_WIFI, 0);
        click(R.id.id_launch_test_bg);
        AlertDialog warning = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals("Connexion Wi-Fi détectée", ((TextView) warning.findViewById(R.id.alertTitle)).getText().toString());
        assertEquals(1, mLaunched.size());
        warning.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        idle();
        assertEquals(2, mLaunched.size());
        assertEquals(5, mLaunched.get(1).mDriveTestOptions.getCount());
    }

    @Test
    public void refusedLocationShowsTheDeniedDialogOnResumeWhichClosesHome() {
        // Under Robolectric the map never comes: it is handed over to reach the permission request.
        tab().onMapReady(null);
        // The tab asks for location permission with request code 5, and the activity reacts to a
        // denial answered under that code.
        assertEquals(5, shadowOf(mActivity).getLastRequestedPermission().requestCode);
        mActivity.onRequestPermissionsResult(5, new String[]{Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        // The denied dialog appears on resume rather than straight from the permission result, so
        // the activity is paused and resumed before it is looked up under the tag dialog.
        mController.pause().resume();
        idle();
        PermissionDeniedDialog dialog = (PermissionDeniedDialog) mActivity.getSupportFragmentManager().findFragmentByTag("dialog");
        dialog.dismiss();
        idle();
        // Dismissing that dialog finishes the home activity.
        assertTrue(mActivity.isFinishing());
    }

    @Test
    public void pickerOkWithoutScrollingHandsOnTheShownEntryEachTimeAndCancelKeepsTheChoice() {
        // NumberPicker.setValue does not call the value-change listener. These picks therefore
        // show that OK reads the shown entry itself, does so again on a second pick, and that
        // cancel leaves the text as it was.
        TextView testType = mView.findViewById(R.id.id_test_type_tv);
        pick(R.id.id_test_type_tv, 2, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Test débit", testType.getText().toString());
        pick(R.id.id_test_type_tv, 1, AlertDialog.BUTTON_POSITIVE);
        assertEquals("Test complet", testType.getText().toString());
        pick(R.id.id_test_type_tv, 2, AlertDialog.BUTTON_NEGATIVE);
        assertEquals("Test complet", testType.getText().toString());
    }

    /**
     * Fails the test when no test tab is attached.
     */
    private HomeTabTestFragment tab() {
        for (Fragment fragment : mActivity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeTabTestFragment) {
                return (HomeTabTestFragment) fragment;
            }
        }
        throw new AssertionError("no test tab");
    }

    /** Opens the picker of a result text, shows the value (no scroll) and taps the button. */
    private void pick(int textId, int value, int button) {
        // The picker is found by its class's canonical name as tag; its AlertDialog holds the
        // NumberPicker as the first child of the custom frame.
        click(textId);
        NumberPickerDialog picker = (NumberPickerDialog) mActivity.getSupportFragmentManager()
                .findFragmentByTag(NumberPickerDialog.class.getCanonicalName());
        AlertDialog dialog = (AlertDialog) picker.requireDialog();
        ((NumberPicker) ((ViewGroup) dialog.findViewById(R.id.custom)).getChildAt(0)).setValue(value);
        dialog.getButton(button).performClick();
        // Lets the button's callback and the dialog dismissal run before the caller reads the
        // result text.
        idle();
    }

    private void click(int id) {
        mView.findViewById(id).performClick();
        idle();
    }

    /**
     * Makes the shadow ConnectivityManager report a connected, available network of the given type
     * and subtype, which the tab reads when it launches.
     */
    private void setNetwork(int type, int subtype) {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                type, subtype, true, NetworkInfo.State.CONNECTED));
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }
}
