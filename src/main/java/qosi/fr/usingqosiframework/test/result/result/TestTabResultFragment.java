/*
 * A base fragment for a cycle's result tab. The view model is built in onCreate from the
 * "extra_qscycle_bundle" argument, before any view exists. onViewCreated then calls initDatas, the
 * hook subclasses use to fill their bound views. No ButterKnife.bind call appears here, so the
 * fields and the share click are wired only when a subclass binds this fragment.
 */
package qosi.fr.usingqosiframework.test.result.result;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import butterknife.BindString;
import butterknife.BindView;
import butterknife.BindViews;
import butterknife.OnClick;

import com.jackandphantom.circularprogressbar.CircleProgressbar;

import java.util.List;

import qosi.fr.qosiui.ViewModel.QSResultsViewModel;
import qosi.fr.usingqosiframework.R;

import qosiframework.Database.room.Entities.QSCycle;

/**
 * Result tab of a cycle: the gauges, the measured values and the share button. Subclasses inflate
 * and bind the view in onCreateView and fill it in initDatas.
 */
public class TestTabResultFragment extends Fragment {
    @BindView(R.id.id_google_map_result_container)
    FrameLayout googleMapResultFrameLayout;
    @BindView(R.id.id_test_result_icon_tv_1)
    TextView mLatencyDelayTv;
    @BindView(R.id.id_test_result_icon_tv_2)
    TextView mDlBitrateTv;
    @BindView(R.id.id_test_result_icon_tv_3)
    TextView mUlBitrateTv;
    @BindView(R.id.id_test_result_icon_tv_4)
    TextView mYoutubeDelayTv;
    @BindView(R.id.id_test_result_icon_tv_5)
    TextView mWebDelayTv;
    @BindView(R.id.id_test_result_value_1)
    TextView mScoreOrDownloadTv;
    @BindView(R.id.id_test_result_value_2)
    TextView mUploadTv;
    @BindView(R.id.id_value_1_progress_bar)
    CircleProgressbar mValue1Pb;
    @BindView(R.id.id_value_2_progress_bar)
    CircleProgressbar mValue2Pb;
    @BindView(R.id.id_share_test_result)
    ImageView mShareBtn;
    @BindView(R.id.constraintLayout_test_result)
    View mRootView;
    @BindView(R.id.id_test_result_mini_techno)
    ImageView mDetailTechno;
    @BindView(R.id.id_test_result_mini_techno_tv)
    TextView mDetailTechnoTv;
    @BindView(R.id.id_test_result_mini_usage)
    ImageView mDetailUsage;
    @BindView(R.id.id_test_result_mini_location)
    TextView mDetailLocation;
    @BindView(R.id.id_test_result_mini_date)
    TextView mDetailDate;
    @BindView(R.id.id_test_result_mini_time)
    TextView mDetailHour;
    /**
     * Download, upload, video and web: shown for a full test only.
     */
    @BindViews({R.id.id_test_result_icon_tv_2, R.id.id_test_result_icon_tv_3, R.id.id_test_result_icon_tv_4, R.id.id_test_result_icon_tv_5})
    List<TextView> mOptionalIconViews;
    @BindString(R.string.test_result_share_msg_full)
    String mShareFullStr;
    @BindString(R.string.test_result_share_msg_speed)
    String mShareSpeedStr;
    @BindString(R.string.share_app_text)
    String mAppName;
    @BindString(R.string.test_result_points)
    String mPoints;
    @BindString(R.string.restart_testmsg)
    String restartTestMsg;

    /**
     * Not set in this class; kept for subclasses to hold their inflated view.
     */
    protected View mView;
    /**
     * Display values of the cycle given in the "extra_qscycle_bundle" argument.
     */
    protected QSResultsViewModel qsResultsViewModel;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Built once per fragment instance, so each new view from a re-creation reads the same
        // view model.
        qsResultsViewModel = new QSResultsViewModel((QSCycle) requireArguments().getSerializable("extra_qscycle_bundle"));
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs after onCreateView has returned, so bindings made there are ready when initDatas
        // reads them.
        initDatas();
    }

    /**
     * Fills the bound views from qsResultsViewModel; empty here.
     */
    protected void initDatas() {
    }

    /**
     * Offers the measured values, then the app's invitation, to the apps that share text.
     */
    @OnClick(R.id.id_share_test_result)
    void shareTestResult() {
        QSResultsViewModel vm = qsResultsViewModel;
        String latency = vm.getLatencyDelayString() + vm.getLatencyUnitString();
        String download = vm.getDlBitrateString() + vm.getDlUnitString();
        String upload = vm.getUlBitrateString() + vm.getUlUnitString();
        // The full-test text takes six values in this order: score, latency, download, upload,
        // web, video. The speed-test text takes three. The score object is passed as is, so a null
        // score is formatted the way String.format formats null.
        String msg = vm.isFullTest()
                ? String.format(mShareFullStr, vm.getScore().getValue(), latency, download, upload,
                vm.getWebDelayString() + vm.getWebUnitString(), vm.getYoutubeDelayString() + vm.getYoutubeUnitString())
                : String.format(mShareSpeedStr, latency, download, upload);
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        // The app's text goes on its own line after the results.
        intent.putExtra(Intent.EXTRA_TEXT, msg + "\n" + mAppName);
        // A null chooser title leaves the title to the system.
        startActivity(Intent.createChooser(intent, null));
    }
}
