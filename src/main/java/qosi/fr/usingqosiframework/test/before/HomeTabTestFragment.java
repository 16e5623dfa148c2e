/*
 * Runs the home screen's test-setup tab. It shows a map centred on the device's last known
 * location, lets the user pick a full, speed or drive scenario, lets them tune count, interval,
 * duration, traffic and test type, and starts a test, asking for confirmation first on Wi-Fi. Each
 * chosen value is kept as an index into an array held by the base fragment, and each label shows
 * the array entry at its index. Location access runs as a request, a result and a resume, tied
 * together by request code 5 and a denial flag. Picker choices make a round trip through EventBus:
 * a click posts a show event, this fragment opens the dialog and records the picker value, and
 * validation posts an update event that this same fragment receives to store the index and refresh
 * the label.
 */
package qosi.fr.usingqosiframework.test.before;

import android.Manifest;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;
import android.graphics.drawable.Drawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import butterknife.BindDrawable;
import butterknife.BindView;
import butterknife.OnClick;
import butterknife.Optional;

import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.bus.ShowNumberPickerDialogEvent;
import qosi.fr.usingqosiframework.data.helper.SystemMetricHelper;
import qosi.fr.usingqosiframework.data.manager.DataManager;
import qosi.fr.usingqosiframework.data.model.test.UpdateNumberPickerUserChoiceEvent;
import qosi.fr.usingqosiframework.dialog.NumberPickerDialog;
import qosi.fr.usingqosiframework.dialog.PermissionDeniedDialog;
import qosi.fr.usingqosiframework.dialog.iinterface.TwoButtonDialogListener;
import qosi.fr.usingqosiframework.util.GMapUtil;
import qosi.fr.usingqosiframework.util.PermissionUtil;
import qosi.fr.usingqosiframework.util.UiUtil;

public class HomeTabTestFragment extends BaseHomeTabTestFragment implements OnMapReadyCallback,
        ActivityCompat.OnRequestPermissionsResultCallback, TwoButtonDialogListener, NumberPicker.OnValueChangeListener, IHDFThemeUpdateListener {

    @BindView(R.id.id_test_scenario_drive)
    RadioButton mDriveScenar;
    @BindView(R.id.id_test_scenario_full)
    RadioButton mFullScenar;
    @BindView(R.id.id_rel_count_number)
    TextView mCountNb;
    @BindView(R.id.id_rel_interval_number)
    TextView mIntervalBtwTest;
    @BindView(R.id.id_test_max_duraction_result_tv)
    TextView mDurationResultTv;
    @BindView(R.id.id_test_max_traffic_result_tv)
    TextView mTrafficResultTv;
    @BindView(R.id.id_test_type_tv)
    TextView mTestTypeTv;

    @BindDrawable(R.drawable.button_drive_bg)
    Drawable buttonDriveBg;
    @BindDrawable(R.drawable.button_circle_bg)
    Drawable buttonCircleBg;

    @BindView(R.id.id_drive_options_group)
    Group mDriveOptionsGroup;
    @BindView(R.id.id_test_buttons_container)
    RadioGroup mRadioBtnContainer;

    @BindView(R.id.id_test_logo_top_layout)
    LinearLayout mTestLogoTopLayout;
    @BindView(R.id.id_test_logo_top_main)
    ImageView mTestLogoTopMain;
    @BindView(R.id.id_test_logo_top_second)
    ImageView mTestLogoTopSecond;
    @BindView(R.id.id_test_logo_top_third)
    ImageView mTestLogoTopThird;

    @BindView(R.id.guideline_top_btn)
    Guideline topButtonGl;

    @BindView(R.id.id_launch_test_bg)
   ImageView mLaunchTestBg;

    /**
     * Stays null until onMapReady delivers the map, so every location step checks it before
     * touching the map.
     */
    private GoogleMap mMap;

    /**
     * Set by the permission result when access is refused, then read and cleared in onResume, so
     * the error dialog appears once per denial.
     */
    private boolean mPermissionDenied = false;
    /**
     * Zero-based index of the picker's last value, written by onValueChange and read by
     * onValidButtonClick, which then resets it to -1.
     */
    private int mPickerResultPos;

    @Override
    protected void initDatas() {
        // Map setup is asynchronous; the location step finishes later in onMapReady, while the
        // option labels are filled at once.
        initMap();
        setDriveTestOptions();
            }

    @Override
    public void onStart() {
        super.onStart();
        // Registering here and unregistering in onStop means the picker show and update events are
        // only delivered while the fragment is started, and the bus holds no reference to it
        // afterwards.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Logos and the launch background are reapplied on every resume, so a theme changed while
        // away shows on return.
        mTestLogoTopMain.setImageDrawable(UiUtil.getDrawable(getContext(), HDFTheme.getCurrent().getMainLogo()));
        mTestLogoTopSecond.setImageDrawable(UiUtil.getDrawable(getContext(), HDFTheme.getCurrent().getSecondLogo()));
        mTestLogoTopThird.setImageDrawable(UiUtil.getDrawable(getContext(), HDFTheme.getCurrent().getThirdLogo()));

// if hdf is default, then only two logos will show thus we do not relatively occupy the 2th third of toolbar
        if (HDFTheme.getCurrent().isDefaultVersion()) {
            mTestLogoTopLayout.setWeightSum(2);
        } else {
            mTestLogoTopLayout.setWeightSum(3);
        }
        mLaunchTestBg.setImageDrawable(UiUtil.getDrawable(getContext(), HDFTheme.getCurrent().getLaunchTestBg()));

        if (mPermissionDenied) {
            // Permission was denied. Display an error message
            // Display the missing permission error dialog when the fragments resume.
            PermissionDeniedDialog.newInstance(true).show(Objects.requireNonNull(getActivity()).getSupportFragmentManager(), "dialog");
            mPermissionDenied = false;
        } else {
            // if user granted permission after it was denied, this will get the location
            if (mMap != null)
                enableMyLocation();
        }
    }

    protected void initMap() {
        if (mMap == null) {
            // Try to obtain the map from the SupportMapFragment : check on result returned later at onMapReady()
            GMapUtil.addSupportMapFragment(this, R.id.id_google_map_container).getMapAsync(this);
        }else
            enableMyLocation();
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        mMap = googleMap;
        enableMyLocation();
    }

    /**
     * Shows the last known location on the map if the fine location permission has been granted,
     * otherwise requests the permission.
     */
    private void enableMyLocation() {
        // Request code 5 must match the check in onRequestPermissionsResult, or the grant would
        // never reach this fragment.
        if (ContextCompat.checkSelfPermission(Objects.requireNonNull(getActivity()), Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            // Permission to access the location is missing. Show rationale and request permission
            PermissionUtil.requestPermission(getActivity(), 5,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);

        } else if (mMap != null) {
            // With permission granted but no map yet, nothing happens here; onMapReady calls this
            // again once the map arrives.
            GMapUtil.setMyLastKnownLocationOnMap(getActivity(), mMap, false, 13, false);
        }
    }


    @OnClick(R.id.id_launch_test_bg)
    public void onLaunchTestBgClick(){
        // Le test doit être lancé sur un réseau cellulaire (2G, 3G ou 4G).
        // Dans le cas ou le réseau est connecté en wifi, un dialog
        // s'affiche :
        switch (SystemMetricHelper.getNetWorkFamily()) {
            case wifiFamily:
                // The dialog's positive button also calls onLaunchTestClick, so Wi-Fi only adds a
                // confirmation step rather than blocking the test.
                showWifiWarningDialog(mContext);
                break;
            case _2GFamily:
            case _3GFamily:
            case _4GFamily:
            case cellularFamily:
                onLaunchTestClick();
                break;
            // Any network family not listed above launches directly, the same as cellular.
            default:
                onLaunchTestClick();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // Results for other request codes belong to other callers and are ignored.
        if (requestCode != 5) {
            return;
        }

        if (PermissionUtil.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // The permission has been granted.
            enableMyLocation();
        } else {
            // Only the flag is set here; the error dialog is shown on the next onResume.
            mPermissionDenied = true;
        }
    }

    protected void setDriveTestOptions() {
        // Every view used below is checked first, so if any binding is missing the method changes
        // nothing at all.
        if (mRadioBtnContainer == null) {
            // something wrong
            return;
        }

        if (mDriveOptionsGroup == null) {
            // something wrong
            return;
        }
        if (mDriveScenar == null) {
            return;
        }

        if (mFullScenar == null) {
            return;
        }
        if (mCountNb == null) {
            return;
        }
        if (mIntervalBtwTest == null) {
            return;
        }
        if (mDurationResultTv == null) {
            return;
        }
        if (mTrafficResultTv == null) {
            return;
        }
        if (mTestTypeTv == null) {
            return;
        }
        // The screen always starts on the full scenario, and in a RadioGroup checking this button
        // clears the drive button, so the drive options are normally hidden by the next test.
        mFullScenar.setChecked(true);

        if (mDriveScenar.isChecked()) {
            mDriveOptionsGroup.setVisibility(View.VISIBLE);
        } else {
            mDriveOptionsGroup.setVisibility(View.GONE);
        }

        // Each label is the array entry at its stored index, which keeps these indexes in range of
        // their arrays.
        mCountNb.setText(String.valueOf(mCountTestArr[mCurrentCount]));
        mIntervalBtwTest.setText(String.valueOf(mIntervalTestArr[mCurrentInterval]));
        mDurationResultTv.setText(mDurationArray[mCurrentDuration]);
        mTrafficResultTv.setText(mTrafficArray[mCurrentTraffic]);
        mTestTypeTv.setText(mTestTypeArray[mCurrentTestType]);

    }

    /**
     * Does nothing if the label or the array is missing or empty. DataManager takes the direction,
     * the array and the current index and returns the index to show; that index is used for the
     * label and then stored as the current count.
     */
    protected void setCount(boolean addition) {
        if (mCountNb == null) {
            return;
        }
        if (mCountTestArr == null) {
            return;
        }
        if (mCountTestArr.length <= 0) {
            return;
        }
        int count = DataManager.getInstance().addOrRemoveCount(addition, mCountTestArr, mCurrentCount);
        mCountNb.setText(String.valueOf(mCountTestArr[count]));
        mCurrentCount = count;
    }

    protected void setInterval(boolean addition) {
        if (mIntervalBtwTest == null) {
            return;
        }

        if (mIntervalTestArr == null) {
            return;
        }

        if (mIntervalTestArr.length <= 0) {
            return;
        }

        // The same index handling as setCount, applied to the interval array and its stored index.
        int interval = DataManager.getInstance().addOrRemoveInterval(addition, mIntervalTestArr, mCurrentInterval);

        mIntervalBtwTest.setText(String.valueOf(mIntervalTestArr[interval]));
        mCurrentInterval = interval;
    }

    @OnClick(R.id.id_rel_count_add)
    @Optional
    public void onCountAddClick() {
        setCount(true);
    }

    @OnClick(R.id.id_rel_count_rem)
    @Optional
    public void onCountRemoveClick() {
        setCount(false);
    }

    @OnClick(R.id.id_rel_interval_add)
    @Optional
    public void onIntervalAddClick() {
        setInterval(true);
    }

    @OnClick(R.id.id_rel_interval_rem)
    @Optional
    public void onIntervalRemoveClick() {
        setInterval(false);
    }

    @OnClick({R.id.id_test_scenario_full, R.id.id_test_scenario_speed, R.id.id_test_scenario_drive})
    @Optional
    public void onTestBtnClick(View view){
        onTestClick(view);

    }

    protected void onTestClick(View view) {
        // The drive options are hidden first and only the drive case shows them again, so a view
        // id outside the three cases leaves them hidden and changes nothing else.
        if (mDriveOptionsGroup == null) {
            // something wrong
            return;
        }
        mDriveOptionsGroup.setVisibility(View.GONE);

        switch (view.getId()) {
            case R.id.id_test_scenario_full:
                // mChoice records the chosen scenario as a string key.
                mChoice = "extra_full_test";

                mLaunchTestBtn.setVisibility(View.VISIBLE);

                mLaunchTestBg.setImageDrawable(buttonCircleBg);
                // Full and speed place the top guideline at 0.7 of the parent, while drive uses
                // 0.8.
                topButtonGl.setGuidelinePercent(0.7f);

                mLaunchTestBg.setImageDrawable(UiUtil.getDrawable(getContext(), HDFTheme.getCurrent().getLaunchTestBg()));

                // Handle the case when the user clicks full test button.
                break;

            case R.id.id_test_scenario_speed:
                mChoice = "extra_speed_test";

                mLaunchTestBtn.setVisibility(View.VISIBLE);
                mLaunchTestBg.setImageDrawable(buttonCircleBg);
                topButtonGl.setGuidelinePercent(0.7f);
                mLaunchTestBg.setImageDrawable(UiUtil.getDrawable(getContext(), HDFTheme.getCurrent().getLaunchTestBg()));

                // Handle the case when the user clicks speed test button
                break;

            case R.id.id_test_scenario_drive:
                mDriveOptionsGroup.setVisibility(View.VISIBLE);
                mChoice = "extra_drive_test";
                // INVISIBLE hides the launch button but keeps its space in the layout, unlike
                // GONE.
                mLaunchTestBtn.setVisibility(View.INVISIBLE);
                mLaunchTestBg.setImageDrawable(buttonDriveBg);
                topButtonGl.setGuidelinePercent(0.8f);

                mLaunchTestBg.setImageDrawable(UiUtil.getDrawable(getContext(), HDFTheme.getCurrent().getLaunchDriveTestBg()));

                // Handle the case when the user clicks the drive test button
                break;
        }
    }

    @OnClick({R.id.id_test_max_duraction_result_rl, R.id.id_test_max_traffic_result_rl, R.id.id_test_type_result_rl})
    @Optional
    public void onPickerClick(View view) {
        // Picker ids are 2 for duration, 3 for traffic and 4 for test type. Any view that matches
        // neither of the first two ids opens the test-type picker. The posted event comes back to
        // this fragment's own subscriber below.
        if (view.getId() == R.id.id_test_max_duraction_result_tv) {
            EventBus.getDefault().post(new ShowNumberPickerDialogEvent(mDurationArray,
                    2));

        } else if (view.getId() == R.id.id_test_max_traffic_result_tv) {
            EventBus.getDefault().post(new ShowNumberPickerDialogEvent(mTrafficArray,
                    3));

        } else {
            EventBus.getDefault().post(new ShowNumberPickerDialogEvent(mTestTypeArray,
                    4));
        }
    }

    @Subscribe
    public void onEventMainThread(UpdateNumberPickerUserChoiceEvent updateNumberPickerUserChoiceEvent) {
        // picker ids: 2 = duration, 3 = traffic, 4 = test type
        switch (updateNumberPickerUserChoiceEvent.mIntDef) {
            case 3:
                if (mTrafficResultTv == null) {
                    // something wrong
                    return;
                }
                if (mTrafficArray == null) {
                    return;
                }
                if (mTrafficArray.length <= 0) {
                    return;
                }

                // The index is stored before the label is set, so a later setDriveTestOptions
                // shows the same entry. The choice is used directly as the array index.
                mCurrentTraffic = updateNumberPickerUserChoiceEvent.mPickerChoice;

                mTrafficResultTv.setText(mTrafficArray[updateNumberPickerUserChoiceEvent.mPickerChoice]);

                break;

            case 2:

                if (mDurationResultTv == null) {
                    // something wrong
                    return;
                }
                if (mDurationArray == null) {
                    return;
                }
                if (mDurationArray.length <= 0) {
                    return;
                }

                mCurrentDuration = updateNumberPickerUserChoiceEvent.mPickerChoice;

                mDurationResultTv.setText(mDurationArray[updateNumberPickerUserChoiceEvent.mPickerChoice]);
                break;

            case 4:

                if (mTestTypeTv == null) {
                    // something wrong
                    return;
                }

                if (mTestTypeArray == null) {
                    return;
                }

                if (mTestTypeArray.length <= 0) {
                    return;
                }

                mCurrentTestType = updateNumberPickerUserChoiceEvent.mPickerChoice;

                mTestTypeTv.setText(mTestTypeArray[updateNumberPickerUserChoiceEvent.mPickerChoice]);
                break;
        }
    }

    @Subscribe
    public void onEventMainThread(ShowNumberPickerDialogEvent showNumberPickerDialogEvent) {
        // This fragment serves as both the value-change listener and the button listener, and the
        // picker id goes into the dialog so it comes back as dialogId.
        NumberPickerDialog numberPickerDialog = NumberPickerDialog.newInstance(showNumberPickerDialogEvent.mArray, this, HomeTabTestFragment.this,
                showNumberPickerDialogEvent.mIntDef);
        numberPickerDialog.showDialog(getActivity(), NumberPickerDialog.class.getCanonicalName());
    }

    @Override
    public void onValidButtonClick(int dialogId) {
        // dialogId is the picker id passed when the dialog was created; any other id posts
        // nothing.
        switch (dialogId) {
            case 2:
                // Sends the recorded index back through the bus. For example, a picker value of 3
                // was stored as 2, so the duration label shows mDurationArray[2].
                EventBus.getDefault().post(new UpdateNumberPickerUserChoiceEvent(mPickerResultPos, 2));
                mPickerResultPos = -1;
                break;

            case 3:
                EventBus.getDefault().post(new UpdateNumberPickerUserChoiceEvent(mPickerResultPos, 3));
                mPickerResultPos = -1;
                break;

            case 4:
                EventBus.getDefault().post(new UpdateNumberPickerUserChoiceEvent(mPickerResultPos, 4));
                mPickerResultPos = -1;
                break;
        }
    }

    @Override
    public void onCancelButtonClick(int dialogId) {
    }

    @Override
    public void onValueChange(NumberPicker numberPicker, int oldVal, int newVal) {
        // Reads getValue() instead of newVal and subtracts one to turn the picker's 1-based value
        // into an array index; a value of 1 gives index 0.
        mPickerResultPos = numberPicker.getValue() - 1;
    }



    @Override
    public void onHDFThemeUpdate(HDFTheme hdfTheme) {
        mTestLogoTopMain.setImageDrawable(UiUtil.getDrawable(getContext(), hdfTheme.getMainLogo()));
        mTestLogoTopSecond.setImageDrawable(UiUtil.getDrawable(getContext(), hdfTheme.getSecondLogo()));
        mTestLogoTopThird.setImageDrawable(UiUtil.getDrawable(getContext(), hdfTheme.getThirdLogo()));

// if hdf is default, then only two logos will show thus we do not relatively occupy the 2th third of toolbar
        if (HDFTheme.getCurrent().isDefaultVersion()) {
            mTestLogoTopLayout.setWeightSum(2);
        } else {
            mTestLogoTopLayout.setWeightSum(3);
        }
        mLaunchTestBg.setImageDrawable(UiUtil.getDrawable(getContext(), hdfTheme.getLaunchTestBg()));
    }


    private void showWifiWarningDialog(Context c) {
        // Built from the context given by the caller. The negative button has no listener, so it
        // only closes the dialog, and the positive button launches the test anyway.
        AlertDialog dialog =  new AlertDialog.Builder(c)
                .setTitle("Connexion Wi-Fi détectée")
                .setMessage("Vous êtes sur le point de lancer un test en Wi-Fi, pour participer aux statistiques de votre département, désactivez le Wi-Fi.\n" +
                        "Lancer tout de même le test ?")
                .setPositiveButton("Continuer", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onLaunchTestClick();

                    }
                })
                .setNegativeButton("Annuler", null)
                .create();
        dialog.show();
    }
}
