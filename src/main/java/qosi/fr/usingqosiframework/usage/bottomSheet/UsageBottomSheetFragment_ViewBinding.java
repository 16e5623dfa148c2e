/*
 * Connects UsageBottomSheetFragment to its inflated layout when the fragment calls
 * ButterKnife.bind. The constructor looks up the four location buttons, routes each one's clicks
 * to getUsageOnClick, and fills the fragment's buttonList. unbind later detaches those listeners
 * and clears the list; the four view fields exist so unbind can reach the same views again.
 */
package qosi.fr.usingqosiframework.usage.bottomSheet;

import android.view.View;
import android.widget.Button;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import qosi.fr.usingqosiframework.R;

public class UsageBottomSheetFragment_ViewBinding implements Unbinder {
  private UsageBottomSheetFragment target;

  private View testBottomSheet1View;

  private View testBottomSheet2View;

  private View testBottomSheet3View;

  private View testBottomSheet4View;

  public UsageBottomSheetFragment_ViewBinding(final UsageBottomSheetFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout, and the quoted text names the
    // member in that error.
    view = Utils.findRequiredView(source, R.id.test_bottom_sheet_1, "method 'getUsageOnClick'");
    testBottomSheet1View = view;
    // The debouncing listener drops a rapid repeat click, so a double tap reaches getUsageOnClick
    // once.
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
    // The list is in id order 1 to 4, the order onCreateView pairs with the arrays; for example
    // the third button gets mDrawables[2] and mStrings[2].
    target.buttonList = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_1, "field 'buttonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_2, "field 'buttonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_3, "field 'buttonList'", Button.class), 
        Utils.findRequiredViewAsType(source, R.id.test_bottom_sheet_4, "field 'buttonList'", Button.class));
  }

  @Override
  public void unbind() {
    UsageBottomSheetFragment target = this.target;
    // A second unbind fails here instead of reaching the view fields that the first call already
    // set to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.buttonList = null;

    // Removing each listener drops its captured target, so the views no longer keep the fragment
    // reachable.
    testBottomSheet1View.setOnClickListener(null);
    testBottomSheet1View = null;
    testBottomSheet2View.setOnClickListener(null);
    testBottomSheet2View = null;
    testBottomSheet3View.setOnClickListener(null);
    testBottomSheet3View = null;
    testBottomSheet4View.setOnClickListener(null);
    testBottomSheet4View = null;
  }
}
