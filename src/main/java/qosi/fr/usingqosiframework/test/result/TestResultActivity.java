/*
 * Reads the cycle from its intent and passes it to the pager's adapter. That adapter supplies the
 * three tabs, so this activity keeps no state of its own.
 */
package qosi.fr.usingqosiframework.test.result;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewpager.widget.ViewPager;

import qosi.fr.usingqosiframework.R;
import qosi.fr.usingqosiframework.test.result.viewpager.SectionsPagerAdapter;

import qosiframework.Database.room.Entities.QSCycle;

/**
 * Shows one finished cycle in three tabs: result, detail and explanation.
 */
public class TestResultActivity extends AppCompatActivity {
    /**
     * The QSCycle (Serializable) to show.
     */
    public static final String EXTRA_QSCYCLE = "extra_qscycle";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_test_result);
        // getSerializableExtra returns null when the extra is absent, and that null is passed on
        // unchanged.
        QSCycle cycle = (QSCycle) getIntent().getSerializableExtra(EXTRA_QSCYCLE);
        ViewPager viewPager = findViewById(R.id.id_result_viewpager);
        // The fragment manager is the activity's own, so the tab fragments are restored along with
        // the activity.
        viewPager.setAdapter(new SectionsPagerAdapter(getSupportFragmentManager(), cycle));
    }
}
