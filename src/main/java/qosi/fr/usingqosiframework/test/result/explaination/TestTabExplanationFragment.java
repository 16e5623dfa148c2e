/*
 * Turns the cycle into one flag at creation, so only a boolean is stored in the arguments. A
 * TextView built in code then shows one of two fixed texts.
 */
package qosi.fr.usingqosiframework.test.result.explaination;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import qosi.fr.usingqosiframework.R;

import qosiframework.Database.room.Entities.QSCycle;

/**
 * Explanation tab: what the result of the cycle's test type means.
 */
public class TestTabExplanationFragment extends Fragment {

    public static TestTabExplanationFragment newInstance(QSCycle cycle) {
        TestTabExplanationFragment frag = new TestTabExplanationFragment();
        Bundle arg = new Bundle();
        // Compared with the literal first, so a null test type gives false and the speed
        // explanation.
        arg.putBoolean("extra_full_test_bundle", "extra_full_test".equals(cycle.getTestType()));
        frag.setArguments(arg);
        return frag;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        TextView textView = new TextView(getContext());
        // The setText(int) overload, which looks the string resource up.
        textView.setText(requireArguments().getBoolean("extra_full_test_bundle")
                ? R.string.test_result_explanation_full : R.string.test_result_explanation_speed);
        return textView;
    }
}
