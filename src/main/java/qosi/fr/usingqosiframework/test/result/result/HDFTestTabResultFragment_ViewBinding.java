/*
 * Binds the contribution message view of an HDFTestTabResultFragment on top of the base result
 * bindings and clears it on unbind.
 */
package qosi.fr.usingqosiframework.test.result.result;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import qosi.fr.usingqosiframework.R;

/**
 * @see HDFTestTabResultFragment
 */
public class HDFTestTabResultFragment_ViewBinding extends TestTabResultFragment_ViewBinding {
  private HDFTestTabResultFragment target;

  @UiThread
  public HDFTestTabResultFragment_ViewBinding(HDFTestTabResultFragment target, View source) {
    super(target, source);
    this.target = target;

    // Required lookup: a layout without this id makes binding throw, so the result layout must
    // include the message view.
    target.mContributionMessageTextView = Utils.findRequiredViewAsType(source, R.id.thanks_for_contribution, "field 'mContributionMessageTextView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind finds target null and throws; the field is cleared before the base unbind
    // runs.
    HDFTestTabResultFragment target = this.target;
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.mContributionMessageTextView = null;

    super.unbind();
  }
}
