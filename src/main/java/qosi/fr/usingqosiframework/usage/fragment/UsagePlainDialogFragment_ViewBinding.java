/*
 * Connects UsagePlainDialogFragment to its inflated layout when the fragment calls
 * ButterKnife.bind. The constructor fills the title and techno text fields, routes the four
 * location buttons to getUsageOnClick and the id_dunno_tv view to closeDialog, then fills
 * buttonList. All of this must happen first, because onCreateView writes to mTitleTv, mTechnoTv
 * and buttonList right after binding. unbind reverses each step, clearing the fragment's fields
 * and all five listeners.
 */
package qosi.fr.usingqosiframework.usage.fragment;

import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qosi.fr.usingqosiframework.R;

public class UsagePlainDialogFragment_ViewBinding implements Unbinder {
  private UsagePlainDialogFragment target;

  private View testBottomSheet1View;

  private View testBottomSheet2View;

  private View testBottomSheet3View;

  private View testBottomSheet4View;

  private View dunnoView;

  public UsagePlainDialogFragment_ViewBinding(final UsagePlainDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, and the
    // quoted text names the field in that error.
    target.mTitleTv = Utils.findRequiredViewAsType(source, R.id.id_title_tv, "field 'mTitleTv'", TextView.class);
    target.mTechnoTv = Utils.findRequiredViewAsType(source, R.id.id_techno_tv, "field 'mTechnoTv'", TextView.class);
    // Each location button is kept in a field so unbind can remove its listener.
    view = Utils.findRequiredView(source, R.id.test_bottom_sheet_1, "method 'getUsageOnClick'");
    testBottomSheet1View = view;
    // Debouncing drops a rapid repeat click, so a double tap cannot call getUsageOnClick twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getUsageOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_bottom_sheet_2, "method 'getUsageOnClick'");
    testBottomSheet2View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getUsageOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_bottom_sheet_3, "method 'getUsageOnClick'");
    testBottomSheet3View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getUsageOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.test_bottom_sheet_4, "method 'getUsageOnClick'");
    testBottomSheet4View = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.getUsageOnClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.id_dunno_tv, "method 'closeDialog'");
    dunnoView = view;
    // closeDialog sets LocationType.unspecified before dismissing, so this path reports
    // unspecified without reading any button tag.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.closeDialog();
      }
    });
    // Same ids in order 1 to 4, so index i here is the index onCreateView uses for mDrawables[i]
    // and mStrings[i].
    target.buttonList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_1, "field 'buttonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_2, "field 'buttonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_3, "field 'buttonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_4, "field 'buttonList'", Button.class));
  }

  @Override
  public void unbind() {
    UsagePlainDialogFragment target = this.target;
    // Guards against a second unbind, whose null view fields would otherwise fail further down.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleTv = null;
    target.mTechnoTv = null;
    target.buttonList = null;

    // Removing the listeners drops their captured target, so the views no longer keep the fragment
    // reachable.
    testBottomSheet1View.setOnClickListener(null);
    testBottomSheet1View = null;
    testBottomSheet2View.setOnClickListener(null);
    testBottomSheet2View = null;
    testBottomSheet3View.setOnClickListener(null);
    testBottomSheet3View = null;
    testBottomSheet4View.setOnClickListener(null);
    testBottomSheet4View = null;
    dunnoView.setOnClickListener(null);
    dunnoView = null;
  }
}
