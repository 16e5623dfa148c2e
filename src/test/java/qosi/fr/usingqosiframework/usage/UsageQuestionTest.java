/*
 * Shows each of three location-question dialogs in a bare AppCompat activity under Robolectric:
 * the bottom sheet, the HDF bottom sheet and the plain dialog. It checks the labels shown, the
 * LocationType handed to the listener, and that the dialog closes. setUp runs before each test.
 * show builds one dialog kind and attaches the listener before showing it. tap clicks a view in
 * the shown dialog. Every report lands in the shared mReported list, which each loop clears before
 * showing the next dialog kind.
 */
package qosi.fr.usingqosiframework.usage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.DialogFragment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.helper.SystemMetricHelper;
import qosi.fr.usingqosiframework.usage.bottomSheet.HDFUsageBottomSheetFragment;
import qosi.fr.usingqosiframework.usage.bottomSheet.UsageBottomSheetFragment;
import qosi.fr.usingqosiframework.usage.fragment.UsagePlainDialogFragment;
import qosiframework.TestModule.Model.LocationType;
import qosiframework.TestModule.Model.QSNetworkFamily;

@RunWith(RobolectricTestRunner.class)
public class UsageQuestionTest {
    /**
     * Four entries in the order indoor, outdoor, car, transport. The third button is expected to
     * report car, so this order matters.
     */
    private static final int[] DRAWABLES = {R.drawable.usage_indoor, R.drawable.usage_outdoor,
            R.drawable.usage_car, R.drawable.usage_transport};
    /**
     * The assertions compare this list with one-element lists, so each shown dialog must report
     * exactly once.
     */
    private final List<LocationType> mReported = new ArrayList<>();
    private AppCompatActivity mActivity;
    private String[] mLabels;

    @Before
    public void setUp() {
        // The app's AppCompat theme (from the manifest) is enough for material's bottom sheet.
        mActivity = Robolectric.buildActivity(AppCompatActivity.class).setup().get();
        // The splash screen does this in the app; the plain dialog reads the techno text.
        SystemMetricHelper.init(mActivity);
        // The same four labels go to every dialog; mLabels[3] is expected on the fourth button.
        mLabels = mActivity.getResources().getStringArray(R.array.home_usage_labels);
    }

    /** 0: bottom sheet, 1: HDF bottom sheet, 2: plain dialog; the four labels on the buttons. */
    private DialogFragment show(int kind, int[] drawables, QSNetworkFamily techno) {
        DialogFragment fragment;
        if (kind < 2) {
            UsageBottomSheetFragment f = kind == 0 ? UsageBottomSheetFragment.newInstance(drawables, mLabels)
                    : HDFUsageBottomSheetFragment.newInstance(drawables, mLabels);
            // The listener is set before show runs. The other-size test expects a report during
            // show itself, with no tap.
            f.setmUsageListener(mReported::add);
            fragment = f;
        } else {
            // Only the plain dialog takes the network family; the bottom sheets ignore techno.
            UsagePlainDialogFragment f = UsagePlainDialogFragment.newInstance(techno, drawables, mLabels);
            f.setmUsageListener(mReported::add);
            fragment = f;
        }
        fragment.show(mActivity.getSupportFragmentManager(), "usage");
        // DialogFragment.show commits its transaction asynchronously. Idling the main looper runs
        // that commit, so getView() returns the inflated view rather than null.
        shadowOf(Looper.getMainLooper()).idle();
        return fragment;
    }

    private void tap(DialogFragment fragment, int id) {
        fragment.getView().findViewById(id).performClick();
        // Idling again runs the click's posted work, such as the report and the dismissal, before
        // the caller asserts.
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void eachQuestionShowsTheLabelsAndReportsTheTappedLocation() {
        for (int kind = 0; kind < 3; kind++) {
            // mReported is shared across the three iterations, so leftovers from the previous kind
            // would break the single-element comparison.
            mReported.clear();
            DialogFragment fragment = show(kind, DRAWABLES, QSNetworkFamily._4GFamily);
            TextView fourth = fragment.getView().findViewById(R.id.test_bottom_sheet_4);
            assertEquals(mLabels[3], fourth.getText().toString());

            tap(fragment, R.id.test_bottom_sheet_3);
            assertEquals("kind " + kind, Collections.singletonList(LocationType.car), mReported);
            // After the tap the fragment is expected to have dismissed itself.
            assertFalse(fragment.isAdded());
        }
    }

    @Test
    public void arraysOfAnotherSizeCloseAndReportUnspecified() {
        for (int kind = 0; kind < 3; kind++) {
            mReported.clear();
            // Three drawables against four labels. Each kind is expected to report unspecified
            // once and close straight away, without a tap.
            DialogFragment fragment = show(kind, Arrays.copyOf(DRAWABLES, 3), QSNetworkFamily._4GFamily);
            assertEquals("kind " + kind, Collections.singletonList(LocationType.unspecified), mReported);
            assertFalse(fragment.isAdded());
        }
    }

    @Test
    public void plainDialogTitleFollowsTheTechnoAndDunnoReportsUnspecified() {
        DialogFragment fragment = show(2, DRAWABLES, QSNetworkFamily._4GFamily);
        TextView title = fragment.getView().findViewById(R.id.id_title_tv);
        assertEquals(mActivity.getString(R.string.test_bottom_sheet_where_are_you), title.getText().toString());
        // The dunno view reports unspecified instead of a location.
        tap(fragment, R.id.id_dunno_tv);
        assertEquals(Collections.singletonList(LocationType.unspecified), mReported);

        // With a Wi-Fi family the same dialog is expected to show the techno-connection text as
        // its title instead.
        fragment = show(2, DRAWABLES, QSNetworkFamily.wifiFamily);
        title = fragment.getView().findViewById(R.id.id_title_tv);
        assertEquals(mActivity.getString(R.string.test_bottom_sheet_techno_connection), title.getText().toString());
    }
}
