/*
 * Builds its view in code as a single TextView. The cycle travels in the fragment arguments, so it
 * survives re-creation. On each onCreateView a fresh QSResultsViewModel formats the cycle's values
 * into R.string.test_result_detail.
 */
package qosi.fr.usingqosiframework.test.result.detail;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import qosi.fr.qosiui.ViewModel.QSResultsViewModel;
import qosi.fr.usingqosiframework.R;

import qosiframework.Database.room.Entities.QSCycle;

/**
 * Detail tab: the cycle's measured values, one line each.
 */
public class TestTabDetailFragment extends Fragment {

    public static TestTabDetailFragment newInstance(QSCycle cycle) {
        TestTabDetailFragment frag = new TestTabDetailFragment();
        Bundle arg = new Bundle();
        // The same key that TestTabResultFragment reads its cycle from.
        arg.putSerializable("extra_qscycle_bundle", cycle);
        frag.setArguments(arg);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // requireArguments throws IllegalStateException if the fragment was created without
        // newInstance's arguments.
        QSResultsViewModel vm = new QSResultsViewModel((QSCycle) requireArguments().getSerializable("extra_qscycle_bundle"));
        // getValue can be null when no score is set, and the dash then takes its place.
        Integer score = vm.getScore().getValue();
        TextView textView = new TextView(getContext());
        // Arguments follow the placeholder order of the resource: latency, download, upload, web,
        // video, then score. Each value is glued to its unit with no space.
        textView.setText(getString(R.string.test_result_detail,
                vm.getLatencyDelayString() + vm.getLatencyUnitString(),
                vm.getDlBitrateString() + vm.getDlUnitString(),
                vm.getUlBitrateString() + vm.getUlUnitString(),
                vm.getWebDelayString() + vm.getWebUnitString(),
                vm.getYoutubeDelayString() + vm.getYoutubeUnitString(),
                score != null ? score : "-"));
        return textView;
    }
}
