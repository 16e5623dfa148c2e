/*
 * Sets the theme, fills the tabbed pager, and on a first creation may start a test that was stored
 * in the preferences. While it is started it listens on the EventBus for LaunchTestActivityEvent.
 * On that event it asks for the usage location and then opens HDFTestScenarioActivity with the
 * event's fields as extras. Permission results are passed on to the test tab that asked for them.
 */
package qosi.fr.usingqosiframework.home;

import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.preference.PreferenceManager;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.about.HDFAboutFragment;
import qosi.fr.usingqosiframework.data.model.test.DriveTestOptions;
import qosi.fr.usingqosiframework.data.model.test.LaunchTestActivityEvent;
import qosi.fr.usingqosiframework.test.before.HomeTabTestFragment;
import qosi.fr.usingqosiframework.test.running.HDFTestScenarioActivity;
import qosi.fr.usingqosiframework.test.running.TestScenarioActivity;
import qosi.fr.usingqosiframework.ui.HDFWebViewUniqueFragment;
import qosi.fr.usingqosiframework.usage.bottomSheet.HDFUsageBottomSheetFragment;

import qosiframework.TestModule.Model.LocationType;

/**
 * Home screen: the test tab, the three statistics pages and the about page in tabs. It asks where
 * the user is when a test is launched, then opens the test screen.
 */
public class HomeActivity extends AppCompatActivity {

    /** Same order as the labels of R.array.home_usage_labels. */
    private static final int[] USAGE_DRAWABLES = {R.drawable.usage_indoor, R.drawable.usage_outdoor,
            R.drawable.usage_car, R.drawable.usage_transport};

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Before super.onCreate, so that the views take the department's style.
        setTheme(HDFTheme.getCurrent().getMainStyleTheme());
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_home);

        // The tab titles come from the adapter's getPageTitle once setupWithViewPager links the
        // tabs to this pager.
        ViewPager pager = findViewById(R.id.home_pager);
        pager.setAdapter(new HomePagerAdapter(getSupportFragmentManager()));
        ((TabLayout) findViewById(R.id.home_tabs)).setupWithViewPager(pager);

        // Automatic launch, stored by the splash from its intent: only on the first creation, so
        // that a re-created home does not start the test again.
        SharedPreferences preferences = PreferenceManager.getDefaultSharedPreferences(this);
        // The check on savedInstanceState comes first, so the preferences are read only when that
        // check passes. The "autokill" flag is read only for this launch; tests launched from the
        // tab always pass false.
        if (savedInstanceState == null && preferences.getBoolean("autolaunch", false)) {
            // A stored name that is no LocationType constant makes valueOf throw
            // IllegalArgumentException. A missing one falls back to unspecified.
            String locationType = preferences.getString("location_type", null);
            // The stored test type is passed as the choice, with no test type and no drive
            // options.
            startTest(preferences.getString("test_type", null), null, null,
                    locationType == null ? LocationType.unspecified : LocationType.valueOf(locationType),
                    preferences.getBoolean("autokill", false));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Registered from onStart to onStop only, so launch events posted while the home is
        // stopped are not received here.
        EventBus.getDefault().register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EventBus.getDefault().unregister(this);
    }

    /**
     * The test tab asks for the location permission through this activity (code 5), so its answer
     * is handed on to that tab.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        // The fragment manager may hold several fragments; every HomeTabTestFragment found gets
        // the result, whatever the request code.
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            if (fragment instanceof HomeTabTestFragment) {
                ((HomeTabTestFragment) fragment).onRequestPermissionsResult(requestCode, permissions, grantResults);
            }
        }
    }

    /**
     * Asks where the user is, then starts the launched test there. Closing the sheet without an
     * answer starts it with unspecified.
     */
    @Subscribe
    public void onEventMainThread(LaunchTestActivityEvent event) {
        // A new sheet is built for each event. Its drawables and labels must stay in the same
        // order, since USAGE_DRAWABLES follows the string array.
        HDFUsageBottomSheetFragment usageSheet = HDFUsageBottomSheetFragment.newInstance(USAGE_DRAWABLES,
                getResources().getStringArray(R.array.home_usage_labels));
        // The lambda captures the event, so the answer starts exactly the test that was launched.
        // Automatic termination is never requested from here.
        usageSheet.setmUsageListener(locationType ->
                startTest(event.mChoice, event.mTestType, event.mDriveTestOptions, locationType, false));
        // The tag is the sheet's class name, so the fragment manager can find it under a fixed
        // name.
        usageSheet.show(getSupportFragmentManager(), HDFUsageBottomSheetFragment.class.getCanonicalName());
    }

    private void startTest(String choice, String testType, DriveTestOptions driveTestOptions,
                           LocationType locationType, boolean autokill) {
        // The extra keys come from TestScenarioActivity, which reads them back.
        Intent intent = new Intent(this, HDFTestScenarioActivity.class);
        intent.putExtra(TestScenarioActivity.EXTRA_CHOICE, choice);
        intent.putExtra(TestScenarioActivity.EXTRA_TEST_TYPE, testType);
        // Null is allowed here, because TestScenarioActivity reads these options only for a drive
        // test.
        intent.putExtra(TestScenarioActivity.EXTRA_DRIVE_OPTIONS, driveTestOptions);
        // LocationType goes in as a Serializable extra, and TestScenarioActivity casts it back.
        intent.putExtra(TestScenarioActivity.EXTRA_LOCATION_TYPE, locationType);
        intent.putExtra(TestScenarioActivity.EXTRA_AUTOKILL, autokill);
        startActivity(intent);
    }

    /**
     * The five pages; only the shown one is resumed.
     */
    private class HomePagerAdapter extends FragmentPagerAdapter {
        /**
         * Read when the adapter is built. The count follows this array, so getItem must cover as
         * many positions as there are titles.
         */
        private final String[] mTitles = getResources().getStringArray(R.array.home_tab_titles);

        HomePagerAdapter(FragmentManager fm) {
            // Only the page on screen reaches the resumed state; the others stay started.
            super(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT);
        }

        @NonNull
        @Override
        public Fragment getItem(int position) {
            // Cases must follow the order of R.array.home_tab_titles. Any position from 4 up gets
            // the about page.
            switch (position) {
                case 0: return new HomeTabTestFragment();
                case 1: return HDFWebViewUniqueFragment.newInstance(HDFTheme.getCurrent().getBarometerUrl());
                case 2: return HDFWebViewUniqueFragment.newInstance(HDFTheme.getCurrent().getClusterMapUrl());
                case 3: return HDFWebViewUniqueFragment.newInstance(HDFTheme.getCurrent().getCitiesMapUrl());
                default: return new HDFAboutFragment();
            }
        }

        @Override
        public int getCount() {
            return mTitles.length;
        }

        @Override
        public CharSequence getPageTitle(int position) {
            return mTitles[position];
        }
    }
}
