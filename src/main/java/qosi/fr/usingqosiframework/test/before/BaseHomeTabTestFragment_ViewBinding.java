/*
 * Binding class for BaseHomeTabTestFragment. The constructor finds the launch button, wires its
 * click to onLaunchTestBtnClick, and loads the string arrays and titles from resources. unbind
 * clears the button binding and its listener, and it may be called only once.
 */
package qosi.fr.usingqosiframework.test.before;

import android.content.res.Resources;
import android.view.View;
import android.widget.ImageButton;

import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qosi.fr.usingqosiframework.R;

public class BaseHomeTabTestFragment_ViewBinding implements Unbinder {
    private BaseHomeTabTestFragment target;
    private View launchTestBtnView;

    @UiThread
    public BaseHomeTabTestFragment_ViewBinding(final BaseHomeTabTestFragment target, View source) {
        this.target = target;

        View view;
        // findRequiredView throws if the layout has no such id; the description string goes into
        // the error message.
        view = Utils.findRequiredView(source, R.id.id_launch_test_btn, "field 'mLaunchTestBtn' and method 'onLaunchTestBtnClick'");
        target.mLaunchTestBtn = Utils.castView(view, R.id.id_launch_test_btn, "field 'mLaunchTestBtn'", ImageButton.class);
        launchTestBtnView = view;
        // The debouncing listener drops clicks that arrive before the previous click has been
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View clickedView) {
                target.onLaunchTestBtnClick();
            }
        });
        // Resources come from the source view's context, so the arrays follow its configuration.
        Resources res = source.getContext().getResources();
        target.mCountTestArr = res.getStringArray(R.array.test_count);
        target.mIntervalTestArr = res.getStringArray(R.array.test_interval);
        target.mDurationArray   = res.getStringArray(R.array.max_duration_str);
        target.mTrafficArray = res.getStringArray(R.array.max_traffic_str);
        target.fullTestTitle = res.getString(R.string.button_test_full);
        target.speedTestTitle = res.getString(R.string.button_test_speed);
    }

    @Override
    public void unbind() {
        BaseHomeTabTestFragment target = this.target;
        // A second unbind throws, because target is already null.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        // Only the button and its listener are cleared; the arrays and strings stay on the
        // fragment.
        target.mLaunchTestBtn = null;

        launchTestBtnView.setOnClickListener(null);
        launchTestBtnView = null;
    }
}
