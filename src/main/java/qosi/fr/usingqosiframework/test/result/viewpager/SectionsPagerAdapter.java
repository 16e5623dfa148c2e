/*
 * Supplies the pages of a result pager for one QSCycle: position 0 is the result page, 1 is the
 * detail page, and any other position is the explanation page, each built from the cycle held by
 * the base adapter.
 */
package qosi.fr.usingqosiframework.test.result.viewpager;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import qosi.fr.usingqosiframework.test.result.detail.TestTabDetailFragment;
import qosi.fr.usingqosiframework.test.result.explaination.TestTabExplanationFragment;
import qosi.fr.usingqosiframework.test.result.result.HDFTestTabResultFragment;

import qosiframework.Database.room.Entities.QSCycle;

public class SectionsPagerAdapter extends BaseSectionPagerAdapter {

    public SectionsPagerAdapter(FragmentManager fm, QSCycle cycle) {
        super(fm, cycle);
    }

    @Override
    public Fragment getItem(int position) {
        if (position == 0) {
            // Only the result page also receives isFromHistory, which is inherited from the base
            // adapter together with mQsCycle.
            return HDFTestTabResultFragment.newInstance(mQsCycle, isFromHistory);
        } else if (position == 1) {
            return TestTabDetailFragment.newInstance(mQsCycle);
        } else {
            return TestTabExplanationFragment.newInstance(mQsCycle);
        }
    }

}
