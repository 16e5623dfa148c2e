/*
 * Fills the test result tab from qsResultsViewModel, tinting with the current HDFTheme's main
 * color. newInstance packs the cycle and a history flag into the arguments. onCreateView inflates
 * and binds the layout once and reuses it afterwards. initDatas, an override of the base
 * fragment's hook, then writes the values. A full test shows one score gauge plus bitrate,
 * streaming and web rows, while any other test shows separate download and upload gauges. In both
 * modes the contribution message is made invisible when the arguments mark the cycle as opened
 * from history.
 */
package qosi.fr.usingqosiframework.test.result.result;

import android.os.Build;
import android.os.Bundle;
import android.text.SpannableString;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.content.res.ResourcesCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import java.util.Objects;

import qosi.fr.qosiui.Common.QSResourcesHelper;
import qosi.fr.usingqosiframework.HDFTheme;
import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.usage.UsageUtil;
import qosi.fr.usingqosiframework.util.StringUtil;
import qosi.fr.usingqosiframework.util.UiUtil;

import qosiframework.Database.room.Entities.QSCycle;
import qosiframework.TestModule.Model.QSActionType;

/**
 * Fragment displaying the result of the QS test
 *
 * @see TestTabResultFragment
 */
public class HDFTestTabResultFragment extends TestTabResultFragment {
    @BindView(R.id.thanks_for_contribution)
    TextView mContributionMessageTextView;
    private boolean isFromHistory = false;
    public void setFromHistory(boolean fromHistory) {
        isFromHistory = fromHistory;
    }

    /**
     * mandatory empty constructor
     */
    public HDFTestTabResultFragment() {
    }

    /**
     * Override to add a parameter if call come from history view
     *
     * @param cycle       data of the cycle to display
     * @param fromHistory true if call from history
     * @return instance of {@link HDFTestTabResultFragment}
     */
    public static HDFTestTabResultFragment newInstance(QSCycle cycle, boolean fromHistory) {
        final HDFTestTabResultFragment frag = new HDFTestTabResultFragment();
        Bundle arg = new Bundle();
        // The cycle is written only when one is given, so a null cycle leaves its key out of the
        // bundle.
        if (cycle != null) {
            arg.putSerializable("extra_qscycle_bundle", cycle);
        }

        // The history flag is always written; initDatas reads it back under the same key.
        arg.putBoolean("extra_from_history_bundle", fromHistory);

        frag.setArguments(arg);

        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // ensure we do not create many times the view
        if (mView == null) {
            // The layout is inflated and bound only while mView is null, so later calls return the
            // same view and binding happens once per instance. requireNonNull throws
            // NullPointerException if no inflater is passed.
            mView = Objects.requireNonNull(inflater).inflate(R.layout.hdf_fragment_test_result_viewpager_result, container, false);
            ButterKnife.bind(this, mView);
        }
        return mView;
    }

    /**
     * Override to add data to each gauge
     * and display text for contributions
     */
    @Override
    protected void initDatas() {
        // The theme is read once here, although some color lookups below call getCurrent again.
        HDFTheme hdfTheme = HDFTheme.getCurrent();
        // Below API 23 (M), the optional icon views get their drawable tint in code here. In
        // full-test mode they are tinted again further down, whatever the API level.
        if(Build.VERSION.SDK_INT < Build.VERSION_CODES.M) {
            for (TextView view : mOptionalIconViews) {
                UiUtil.setTextViewDrawableTint(view, hdfTheme.getMainColor());
            }
        }

        // The latency row is set in both modes: icon, tint, then value and unit joined with no
        // separator, so "35" and "ms" would give "35ms".
        mLatencyDelayTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.latency), null, null);
        UiUtil.setTextViewDrawableTint(mLatencyDelayTv, hdfTheme.getMainColor());
        mLatencyDelayTv.setText(String.format("%s%s", qsResultsViewModel.getLatencyDelayString(), qsResultsViewModel.getLatencyUnitString()));

        mDetailTechno.setImageDrawable(UiUtil.getDrawable(getContext(), qsResultsViewModel.getTechnoImage()));
        mDetailTechno.setColorFilter(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));
        mDetailTechnoTv.setText(qsResultsViewModel.getOperatorName());

        // When getUsageDrawable gives -1 the usage icon is hidden with GONE; otherwise it is shown
        // and tinted.
        if (UsageUtil.getUsageDrawable(qsResultsViewModel.getLocationType()) != -1) {
            mDetailUsage.setVisibility(View.VISIBLE);
            mDetailUsage.setImageDrawable(UiUtil.getDrawable(getContext(), UsageUtil.getUsageDrawable(qsResultsViewModel.getLocationType())));
            mDetailUsage.setColorFilter(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));
        } else {
            mDetailUsage.setVisibility(View.GONE);
        }

        mDetailLocation.setText(qsResultsViewModel.getCity());
        mDetailDate.setText(qsResultsViewModel.getCycleDate());
        mDetailHour.setText(qsResultsViewModel.getCycleTime());

        // Assigned once in each branch: full tests use the one-gauge padding and other tests the
        // two-gauge padding.
        final int padding;

        if (qsResultsViewModel.isFullTest()) {
            // Full test: the optional rows are shown and tinted, and the upload text and second
            // gauge are hidden because the single gauge shows the score.
            for (TextView view : mOptionalIconViews) {
                view.setVisibility(View.VISIBLE);
                UiUtil.setTextViewDrawableTint(view, hdfTheme.getMainColor());
            }
            padding = getResources().getDimensionPixelSize(R.dimen.result_gauge_padding_one);
            mUploadTv.setVisibility(View.GONE);
            mValue2Pb.setVisibility(View.GONE);

            mDlBitrateTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.download), null, null);
            mDlBitrateTv.setText(String.format("%s%s", qsResultsViewModel.getDlBitrateString(), qsResultsViewModel.getDlUnitString()));

            mUlBitrateTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.uploadEmbedded), null, null);
            mUlBitrateTv.setText(String.format("%s%s", qsResultsViewModel.getUlBitrateString(), qsResultsViewModel.getUlUnitString()));

            // The streaming icon replaces the youtube one when the result is HLS streaming; the
            // value text is the same either way.
            if (qsResultsViewModel.isStreamingHLS()) {
                mYoutubeDelayTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.streaming), null, null);
            } else {
                mYoutubeDelayTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.youtube), null, null);
            }
            mYoutubeDelayTv.setText(String.format("%s%s", qsResultsViewModel.getYoutubeDelayString(), qsResultsViewModel.getYoutubeUnitString()));

            mWebDelayTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.web), null, null);
            mWebDelayTv.setText(String.format("%s%s", qsResultsViewModel.getWebDelayString(), qsResultsViewModel.getWebUnitString()));

            // The length passed is that of the score text alone. For example, 742 gives
            // "742\nPOINTS" with length 3, so the prefix sent with 1.5f covers the number and
            // stops before the label.
            SpannableString valueText = StringUtil.setSizeStartToX(String.format("%s\nPOINTS", qsResultsViewModel.getScore().getValue()), String.valueOf(qsResultsViewModel.getScore().getValue()).length(), 1.5f);
            mScoreOrDownloadTv.setPadding(padding, padding, padding, padding);
            mScoreOrDownloadTv.setText(valueText);
            // The top margin is changed on the ConstraintLayout params and reapplied with
            // setLayoutParams so the layout picks up the change.
            ConstraintLayout.LayoutParams params = (ConstraintLayout.LayoutParams) mScoreOrDownloadTv.getLayoutParams();
            params.topMargin = getResources().getDimensionPixelSize(R.dimen.result_gauge_top_margin);
            mScoreOrDownloadTv.setLayoutParams(params);

            UiUtil.setTextViewDrawableTint(mDlBitrateTv, hdfTheme.getMainColor());
            UiUtil.setTextViewDrawableTint(mUlBitrateTv, hdfTheme.getMainColor());
            UiUtil.setTextViewDrawableTint(mYoutubeDelayTv, hdfTheme.getMainColor());
            UiUtil.setTextViewDrawableTint(mWebDelayTv, hdfTheme.getMainColor());

            mValue1Pb.setVisibility(View.VISIBLE);
            // The gauge runs on a 0–360 scale, with progress equal to 360 times nonLinearProgress
            // of the score over the estimated maximum. A mapped value of 0.5 would give 180, and a
            // null score leaves the gauge at 0.
            mValue1Pb.setMaxProgress(360);

            if (qsResultsViewModel.getScore().getValue() != null) {
                mValue1Pb.setProgress(mValue1Pb.getMaxProgress() * UiUtil.nonLinearProgress(qsResultsViewModel.getScore().getValue() / qsResultsViewModel.getEstimatedMaxScoreValue()));
            } else {
                mValue1Pb.setProgress(0);
            }

            // The whole gauge view is rotated by -180 degrees, the same as in the other branch.
            mValue1Pb.setRotation(-180);
            mValue1Pb.setForegroundProgressColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));

            // The flag comes from the arguments written by newInstance and is false when there are
            // no arguments or no key. INVISIBLE hides the message but keeps its space in the
            // layout.
            boolean fromHistory = (getArguments() != null) && getArguments().getBoolean("extra_from_history_bundle", false);
            if (fromHistory) {
                mContributionMessageTextView.setVisibility(View.INVISIBLE);
            }
        } else {
            // Other tests: the optional rows are removed with GONE so they take no space. The
            // first gauge and text show download, and the second pair shows upload.
            for (TextView view : mOptionalIconViews) {
                view.setVisibility(View.GONE);
            }
            padding = getResources().getDimensionPixelSize(R.dimen.result_gauge_padding_two);
            mScoreOrDownloadTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.download), null, null);
            UiUtil.setTextViewDrawableTint(mScoreOrDownloadTv, hdfTheme.getMainColor());
            String dlBitrateNumber = qsResultsViewModel.getDlBitrateString();
            // The prefix length is that of the bitrate text, or 0 when it is null. For example,
            // "12.5" gives 4, so the prefix covers the number but not the unit line.
            SpannableString valueText = StringUtil.setSizeStartToX(String.format("%s\n%s", dlBitrateNumber, qsResultsViewModel.getDlUnitString()), dlBitrateNumber != null ? dlBitrateNumber.length() : 0, 1.5f);
            mScoreOrDownloadTv.setPadding(padding, padding, padding, padding);
            mScoreOrDownloadTv.setText(valueText);

            mValue1Pb.setVisibility(View.VISIBLE);
            mValue1Pb.setForegroundProgressColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));
            mValue1Pb.setMaxProgress(360);
            // Progress is computed only when a download bitrate exists, dividing it by the
            // estimated maximum download bitrate; otherwise the gauge stays at 0.
            if (qsResultsViewModel.getDlBitrate() != null) {
                mValue1Pb.setProgress(mValue1Pb.getMaxProgress() * UiUtil.nonLinearProgress(qsResultsViewModel.getDlBitrate().getValue() / qsResultsViewModel.getEstimatedMaxDlBitrate().getValue()));
            } else {
                mValue1Pb.setProgress(0);
            }
            mValue1Pb.setRotation(-180);

            mUploadTv.setVisibility(View.VISIBLE);
            mUploadTv.setCompoundDrawablesWithIntrinsicBounds(null, QSResourcesHelper.INSTANCE.getTestIcon(getActivity(), QSActionType.uploadGenerated), null, null);
            UiUtil.setTextViewDrawableTint(mUploadTv, hdfTheme.getMainColor());

            String ulBitrateNumber = qsResultsViewModel.getUlBitrateString();

            valueText = StringUtil.setSizeStartToX(String.format("%s\n%s", ulBitrateNumber, qsResultsViewModel.getUlUnitString()), ulBitrateNumber != null ? ulBitrateNumber.length() : 0, 1.5f);
            mUploadTv.setPadding(padding, padding, padding, padding);
            mUploadTv.setText(valueText);

            mValue2Pb.setVisibility(View.VISIBLE);
            mValue2Pb.setForegroundProgressColor(ResourcesCompat.getColor(getResources(), HDFTheme.getCurrent().getMainColor(), null));
            // Unlike the first gauge, the second gauge also gets the two-gauge padding.
            mValue2Pb.setPadding(padding, padding, padding, padding);
            mValue2Pb.setMaxProgress(360);

            // The upload ratio uses the estimated maximum upload bitrate and is scaled to 360 in
            // the same way as the download gauge.
            if (qsResultsViewModel.getUlBitrate() != null) {
                mValue2Pb.setProgress(mValue2Pb.getMaxProgress() * UiUtil.nonLinearProgress(qsResultsViewModel.getUlBitrate().getValue() / qsResultsViewModel.getEstimatedMaxUlBitrate().getValue()));
            } else {
                mValue2Pb.setProgress(0);
            }
            mValue2Pb.setRotation(-180);
            // This repeats the full-test rule: the message is hidden only for cycles opened from
            // history.
            boolean fromHistory = (getArguments() != null) && getArguments().getBoolean("extra_from_history_bundle", false);
            if (fromHistory) {
                mContributionMessageTextView.setVisibility(View.INVISIBLE);
            }
        }
    }

}
