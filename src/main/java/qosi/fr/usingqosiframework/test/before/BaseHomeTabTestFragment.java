/*
 * Fragment behind the test launch button. On click, it turns the current choice into a
 * LaunchTestActivityEvent posted on the default EventBus. For a drive test, it reads the resource
 * arrays at the current indices, converts the entries through DataManager into a DriveTestOptions
 * and adds the full or speed test type. Subclasses fill in initDatas and change mChoice and the
 * index fields.
 */
package qosi.fr.usingqosiframework.test.before;

import android.content.Context;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindArray;
import butterknife.BindString;
import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import org.greenrobot.eventbus.EventBus;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.data.manager.DataManager;
import qosi.fr.usingqosiframework.data.model.test.DriveTestOptions;
import qosi.fr.usingqosiframework.data.model.test.LaunchTestActivityEvent;

public class BaseHomeTabTestFragment extends Fragment {
    @BindView(R.id.id_launch_test_btn)
    public ImageButton mLaunchTestBtn;
    @BindArray(R.array.test_count)
    public String[] mCountTestArr;
    @BindArray(R.array.test_interval)
    public String[] mIntervalTestArr;
    @BindArray(R.array.max_duration_str)
    public String[] mDurationArray;
    @BindArray(R.array.max_traffic_str)
    public String[] mTrafficArray;
    @BindString(R.string.button_test_full)
    public String fullTestTitle;
    @BindString(R.string.button_test_speed)
    public String speedTestTitle;

    public String[] mTestTypeArray;
    protected Context mContext;
    /**
     * Matched against "extra_drive_test" and "extra_full_test" ignoring case; any other value is
     * forwarded unchanged.
     */
    protected String mChoice = "extra_full_test";

    /**
     * Indices into mCountTestArr, mIntervalTestArr, mDurationArray and mTrafficArray. Each must be
     * within its array, because the checks below only ensure the arrays are non-null and
     * non-empty. The count starts at the second entry.
     */
    protected int mCurrentCount = 1;
    protected int mCurrentInterval = 1;
    protected int mCurrentDuration = 0;
    protected int mCurrentTraffic = 0;
    /**
     * Index into mTestTypeArray: 0 is the full test and any other value the speed test.
     */
    protected int mCurrentTestType = 0;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // A retained instance keeps the selected indices and choice across configuration changes.
        setRetainInstance(true);
        this.mContext = getContext();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        PreTestViewHandler testViewHandler = new PreTestViewHandlerImpl();
        // An existing view is reused; otherwise PreTestViewHandlerImpl builds a new one.
        View rootView = getView() != null ? getView() : testViewHandler.createView(getContext(), container);
        ButterKnife.bind(this, rootView);
        // Built after bind because ButterKnife fills fullTestTitle and speedTestTitle during bind;
        // before that they are null.
        mTestTypeArray = new String[]{fullTestTitle, speedTestTitle};
        initDatas();

        return rootView;
    }
    @OnClick(R.id.id_launch_test_btn)
    public void onLaunchTestBtnClick() {
        onLaunchTestClick();
    }
    protected void initDatas() {

    }
    protected void onLaunchTestClick() {
        if (mChoice.equalsIgnoreCase("extra_drive_test")) {
            if (mCountTestArr != null && mCountTestArr.length > 0)
                if (mIntervalTestArr != null && mIntervalTestArr.length > 0)
                    if (mDurationArray != null && mDurationArray.length > 0)
                        if (mTrafficArray != null && mTrafficArray.length > 0) {
                            // An infinite count is mapped to the largest int
                            int count = Integer.parseInt((mCountTestArr[mCurrentCount]
                                    .equals("\u221e") ?
                                    String.valueOf(Integer.MAX_VALUE)
                                    : mCountTestArr[mCurrentCount]));
                            int interval = DataManager.getInstance()
                                    .getValueInSec(mIntervalTestArr[mCurrentInterval]);
                            int duration = DataManager.getInstance()
                                    .getTimeFromValue(mDurationArray[mCurrentDuration]);
                            int maxTraffic = DataManager.getInstance()
                                    .getMoFromValue(mTrafficArray[mCurrentTraffic]);
                            DriveTestOptions options = new DriveTestOptions(count, interval, duration, maxTraffic);
                            // Follows the order of mTestTypeArray: index 0 gives
                            // "extra_full_test", and any other index gives "extra_speed_test".
                            String testType = mCurrentTestType != 0 ? "extra_speed_test" : "extra_full_test";
                            EventBus.getDefault().post(new LaunchTestActivityEvent(mChoice, testType, options));
                        }
        } else if (mChoice.equalsIgnoreCase("extra_full_test")) {
            // This branch and the final else post the same event with null options.
            EventBus.getDefault().post(new LaunchTestActivityEvent(mChoice, null));
        } else
            EventBus.getDefault().post(new LaunchTestActivityEvent(mChoice, null));
    }
}
