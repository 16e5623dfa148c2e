/*
 * Connects a TestTabResultFragment to its inflated layout. The constructor looks up each required
 * view in source by id, casts it to the field's type and stores it on the fragment. It also sends
 * clicks on the share icon to shareTestResult and reads five strings from the resources of
 * source's context. unbind undoes the view part by nulling every view field and detaching the
 * click listener, and it may run only once per binding. So the constructor must run after the
 * layout is inflated, and unbind before the fragment is reused or discarded.
 */
package qosi.fr.usingqosiframework.test.result.result;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import qosi.fr.usingqosiframework.R;

public class TestTabResultFragment_ViewBinding implements Unbinder {
  /**
   * Held only until unbind and null afterwards, which is how a repeated unbind is detected.
   */
  private TestTabResultFragment target;

  /**
   * Kept only so unbind can remove the listener; the fragment field mShareBtn refers to the same
   * view.
   */
  private View shareTestResultView;

  public TestTabResultFragment_ViewBinding(final TestTabResultFragment target, View source) {
    this.target = target;

    View view;
    // Each findRequiredViewAsType call throws an exception naming the field if the id is missing
    // from source or the view has a different type, so a layout mismatch shows up at binding time
    // rather than later.
    target.googleMapResultFrameLayout = Utils.findRequiredViewAsType(source, R.id.id_google_map_result_container, "field 'googleMapResultFrameLayout'", FrameLayout.class);
    target.mLatencyDelayTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_1, "field 'mLatencyDelayTv'", TextView.class);
    target.mDlBitrateTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_2, "field 'mDlBitrateTv'", TextView.class);
    target.mUlBitrateTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_3, "field 'mUlBitrateTv'", TextView.class);
    target.mYoutubeDelayTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_4, "field 'mYoutubeDelayTv'", TextView.class);
    target.mWebDelayTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_5, "field 'mWebDelayTv'", TextView.class);
    target.mScoreOrDownloadTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_value_1, "field 'mScoreOrDownloadTv'", TextView.class);
    target.mUploadTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_value_2, "field 'mUploadTv'", TextView.class);
    target.mValue1Pb = Utils.findRequiredViewAsType(source, R.id.id_value_1_progress_bar, "field 'mValue1Pb'", CircleProgressbar.class);
    target.mValue2Pb = Utils.findRequiredViewAsType(source, R.id.id_value_2_progress_bar, "field 'mValue2Pb'", CircleProgressbar.class);
    // The share view is both a field and a click target, so it is looked up once, then cast, and
    // kept in shareTestResultView so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.id_share_test_result, "field 'mShareBtn' and method 'shareTestResult'");
    target.mShareBtn = Utils.castView(view, R.id.id_share_test_result, "field 'mShareBtn'", ImageView.class);
    shareTestResultView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.shareTestResult();
      }
    });
    target.mRootView = Utils.findRequiredView(source, R.id.constraintLayout_test_result, "field 'mRootView'");
    target.mDetailTechno = Utils.findRequiredViewAsType(source, R.id.id_test_result_mini_techno, "field 'mDetailTechno'", ImageView.class);
    target.mDetailTechnoTv = Utils.findRequiredViewAsType(source, R.id.id_test_result_mini_techno_tv, "field 'mDetailTechnoTv'", TextView.class);
    target.mDetailUsage = Utils.findRequiredViewAsType(source, R.id.id_test_result_mini_usage, "field 'mDetailUsage'", ImageView.class);
    target.mDetailLocation = Utils.findRequiredViewAsType(source, R.id.id_test_result_mini_location, "field 'mDetailLocation'", TextView.class);
    target.mDetailDate = Utils.findRequiredViewAsType(source, R.id.id_test_result_mini_date, "field 'mDetailDate'", TextView.class);
    target.mDetailHour = Utils.findRequiredViewAsType(source, R.id.id_test_result_mini_time, "field 'mDetailHour'", TextView.class);
    // The four views already bound to mDlBitrateTv through mWebDelayTv (ids tv_2 to tv_5) are
    // collected again in that order so the fragment can handle them as one group; the latency
    // view, tv_1, is not in the list.
    target.mOptionalIconViews = Utils.listFilteringNull(
        Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_2, "field 'mOptionalIconViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_3, "field 'mOptionalIconViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_4, "field 'mOptionalIconViews'", TextView.class),
        Utils.findRequiredViewAsType(source, R.id.id_test_result_icon_tv_5, "field 'mOptionalIconViews'", TextView.class));
    // These strings are read once here and unbind does not clear them, so they keep the values of
    // the configuration that was active at binding time.
    Context context = source.getContext();
    Resources res = context.getResources();
    target.mShareFullStr = res.getString(R.string.test_result_share_msg_full);
    target.mShareSpeedStr = res.getString(R.string.test_result_share_msg_speed);
    target.mAppName = res.getString(R.string.share_app_text);
    target.mPoints = res.getString(R.string.test_result_points);
    target.restartTestMsg = res.getString(R.string.restart_testmsg);
  }

  @Override
  public void unbind() {
    TestTabResultFragment target = this.target;
    // Because this.target is cleared before the fields are nulled, a second unbind throws here
    // instead of silently repeating the work.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each view reference lets the fragment outlive its view hierarchy without holding on
    // to the detached views.
    target.googleMapResultFrameLayout = null;
    target.mLatencyDelayTv = null;
    target.mDlBitrateTv = null;
    target.mUlBitrateTv = null;
    target.mYoutubeDelayTv = null;
    target.mWebDelayTv = null;
    target.mScoreOrDownloadTv = null;
    target.mUploadTv = null;
    target.mValue1Pb = null;
    target.mValue2Pb = null;
    target.mShareBtn = null;
    target.mRootView = null;
    target.mDetailTechno = null;
    target.mDetailTechnoTv = null;
    target.mDetailUsage = null;
    target.mDetailLocation = null;
    target.mDetailDate = null;
    target.mDetailHour = null;
    target.mOptionalIconViews = null;

    // Removing the listener cuts the path from the share view back to target, since the anonymous
    // listener captured target.
    shareTestResultView.setOnClickListener(null);
    shareTestResultView = null;
  }
}
