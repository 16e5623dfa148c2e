/*
 * Connects a HomeTabTestFragment to its inflated view tree. The constructor first lets the base
 * binding attach the inherited views. It then fills the fragment's view fields, attaches debounced
 * click listeners that forward to the fragment's handlers, and loads two drawables. Views looked
 * up with findViewById or the optional helper may be absent; their field is then null and they get
 * no listener. The required lookups throw if the layout lacks the view. Each view that received a
 * listener is kept in a field here so unbind can detach it, and after unbind the fragment's view
 * fields are null.
 */
package qosi.fr.usingqosiframework.test.before;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.Group;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.content.ContextCompat;

import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qosi.fr.usingqosiframework.R;

/**
 * @see HomeTabTestFragment
 */
public class HomeTabTestFragment_ViewBinding extends BaseHomeTabTestFragment_ViewBinding {
  /**
   * Fragment being bound; unbind sets it to null and uses that null to reject a second call.
   */
  private HomeTabTestFragment target;

  /**
   * The View fields below exist so unbind can remove the click listeners; each stays null when its
   * view is absent from the layout.
   */
  private View fullScenarioView;

  private View driveScenarioView;

  private View durationResultView;

  private View trafficResultView;

  private View testTypeView;

  private View launchTestBtn;

  private View countAddView;

  private View countRemoveView;

  private View intervalAddView;

  private View intervalRemoveView;

  private View speedView;

  @UiThread
  public HomeTabTestFragment_ViewBinding(final HomeTabTestFragment target, View source) {
    // The base binding runs first, so the inherited fields are set before the ones assigned here.
    super(target, source);
    this.target = target;

    // Optional lookups: a missing id leaves the field null instead of throwing.
    target.mDriveOptionsGroup = Utils.findOptionalViewAsType(source, R.id.id_drive_options_group, "field 'mDriveOptionsGroup'", Group.class);
    target.mRadioBtnContainer = Utils.findOptionalViewAsType(source, R.id.id_test_buttons_container, "field 'mRadioBtnContainer'", RadioGroup.class);
    View view;
    // findViewById followed by castView lets one view fill a field and also get a listener; a
    // missing view gives a null field and no listener.
    view = source.findViewById(R.id.id_test_scenario_full);
    target.mFullScenar = Utils.castView(view, R.id.id_test_scenario_full, "field 'mFullScenar'", RadioButton.class);
    if (view != null) {
      fullScenarioView = view;
      // The full, drive and speed scenario views all route to onTestBtnClick with the clicked
      // view, so that handler must tell them apart by the view it receives.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onTestBtnClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.id_test_scenario_drive);
    target.mDriveScenar = Utils.castView(view, R.id.id_test_scenario_drive, "field 'mDriveScenar'", RadioButton.class);
    if (view != null) {
      driveScenarioView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onTestBtnClick(clicked);
        }
      });
    }
    target.mCountNb = Utils.findOptionalViewAsType(source, R.id.id_rel_count_number, "field 'mCountNb'", TextView.class);
    target.mIntervalBtwTest = Utils.findOptionalViewAsType(source, R.id.id_rel_interval_number, "field 'mIntervalBtwTest'", TextView.class);
    view = source.findViewById(R.id.id_test_max_duraction_result_tv);
    target.mDurationResultTv = Utils.castView(view, R.id.id_test_max_duraction_result_tv, "field 'mDurationResultTv'", TextView.class);
    if (view != null) {
      durationResultView = view;
      // The duration, traffic and test-type text views share onPickerClick, which also receives
      // the clicked view.
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onPickerClick(clicked);
        }
      });
    }
    view = source.findViewById(R.id.id_test_max_traffic_result_tv);
    target.mTrafficResultTv = Utils.castView(view, R.id.id_test_max_traffic_result_tv, "field 'mTrafficResultTv'", TextView.class);
    if (view != null) {
      trafficResultView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onPickerClick(clicked);
        }
      });
    }
    // Required lookups throw if the id is missing or has the wrong type, so the layout must
    // contain these views.
    target.mLaunchTestBg = Utils.findRequiredViewAsType(source, R.id.id_launch_test_bg, "field 'mLaunchTestBg'", ImageView.class);
    target.mTestLogoTopLayout = Utils.findRequiredViewAsType(source, R.id.id_test_logo_top_layout, "field 'mTestLogoTopLayout'", LinearLayout.class);
    target.mTestLogoTopMain = Utils.findRequiredViewAsType(source, R.id.id_test_logo_top_main, "field 'mTestLogoTopMain'", ImageView.class);
    target.mTestLogoTopSecond = Utils.findRequiredViewAsType(source, R.id.id_test_logo_top_second, "field 'mTestLogoTopSecond'", ImageView.class);
    target.mTestLogoTopThird = Utils.findRequiredViewAsType(source, R.id.id_test_logo_top_third, "field 'mTestLogoTopThird'", ImageView.class);
    target.topButtonGl = Utils.findRequiredViewAsType(source, R.id.guideline_top_btn, "field 'topButtonGl'", Guideline.class);
    view = source.findViewById(R.id.id_test_type_tv);
    target.mTestTypeTv = Utils.castView(view, R.id.id_test_type_tv, "field 'mTestTypeTv'", TextView.class);
    if (view != null) {
      testTypeView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onPickerClick(clicked);
        }
      });
    }
    // This is the same id as mLaunchTestBg. The required lookup means launchTestBtn is never null,
    // which is why unbind clears it without a check.
    view = Utils.findRequiredView(source, R.id.id_launch_test_bg, "method 'onLaunchTestBgClick'");
    launchTestBtn = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onLaunchTestBgClick();
      }
    });
    // The count and interval add/remove buttons are not stored on the fragment; only their
    // listeners are bound, and each calls a handler that takes no arguments.
    view = source.findViewById(R.id.id_test_count_btn_add);
    if (view != null) {
      countAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onCountAddClick();
        }
      });
    }
    view = source.findViewById(R.id.id_test_count_btn_remove);
    if (view != null) {
      countRemoveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onCountRemoveClick();
        }
      });
    }
    view = source.findViewById(R.id.id_test_interval_btn_add);
    if (view != null) {
      intervalAddView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onIntervalAddClick();
        }
      });
    }
    view = source.findViewById(R.id.id_test_interval_btn_remove);
    if (view != null) {
      intervalRemoveView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onIntervalRemoveClick();
        }
      });
    }
    view = source.findViewById(R.id.id_test_scenario_speed);
    if (view != null) {
      speedView = view;
      view.setOnClickListener(new DebouncingOnClickListener() {
        @Override
        public void doClick(View clicked) {
          target.onTestBtnClick(clicked);
        }
      });
    }
    // The drawables are resolved through the source view's context, with ContextCompat choosing
    // the call that suits the running API level.
    Context context = source.getContext();
    target.buttonCircleBg = ContextCompat.getDrawable(context, R.drawable.button_circle_bg);
    target.buttonDriveBg = ContextCompat.getDrawable(context, R.drawable.button_drive_bg);
  }

  @Override
  @CallSuper
  public void unbind() {
    // The target is copied to a local so the field can be nulled first; a second unbind then finds
    // null and throws IllegalStateException.
    HomeTabTestFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    // Only view fields are nulled here; the two drawables set in the constructor are left as they
    // are.
    target.mDriveOptionsGroup = null;
    target.mRadioBtnContainer = null;
    target.mFullScenar = null;
    target.mDriveScenar = null;
    target.mCountNb = null;
    target.mIntervalBtwTest = null;
    target.mDurationResultTv = null;
    target.mTrafficResultTv = null;
    target.mLaunchTestBg = null;
    target.mTestLogoTopLayout = null;
    target.mTestLogoTopMain = null;
    target.mTestLogoTopSecond = null;
    target.mTestLogoTopThird = null;
    target.topButtonGl = null;
    target.mTestTypeTv = null;

    // Each optional listener view is detached only if it was found during binding.
    if (fullScenarioView != null) {
      fullScenarioView.setOnClickListener(null);
      fullScenarioView = null;
    }
    if (driveScenarioView != null) {
      driveScenarioView.setOnClickListener(null);
      driveScenarioView = null;
    }
    if (durationResultView != null) {
      durationResultView.setOnClickListener(null);
      durationResultView = null;
    }
    if (trafficResultView != null) {
      trafficResultView.setOnClickListener(null);
      trafficResultView = null;
    }
    if (testTypeView != null) {
      testTypeView.setOnClickListener(null);
      testTypeView = null;
    }
    launchTestBtn.setOnClickListener(null);
    launchTestBtn = null;
    if (countAddView != null) {
      countAddView.setOnClickListener(null);
      countAddView = null;
    }
    if (countRemoveView != null) {
      countRemoveView.setOnClickListener(null);
      countRemoveView = null;
    }
    if (intervalAddView != null) {
      intervalAddView.setOnClickListener(null);
      intervalAddView = null;
    }
    if (intervalRemoveView != null) {
      intervalRemoveView.setOnClickListener(null);
      intervalRemoveView = null;
    }
    if (speedView != null) {
      speedView.setOnClickListener(null);
      speedView = null;
    }
    // The base unbind runs last, after this class has released its own views.
    super.unbind();
  }
}
