/*
 * Base pager adapter for the cycle's three tabs. It holds the cycle and the history flag for
 * subclasses, which build the tab fragments. Count and titles both come from TITLES, so getItem in
 * a subclass has to serve positions 0 to 2.
 */
package qosi.fr.usingqosiframework.test.result.viewpager;

import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentPagerAdapter;

import qosiframework.Database.room.Entities.QSCycle;

/**
 * Keeps the cycle that the three tabs show, and their titles.
 */
public abstract class BaseSectionPagerAdapter extends FragmentPagerAdapter {
    /**
     * Titles of the result, detail and explanation tabs; the constructor gets no Context to read
     * resources with.
     */
    private static final String[] TITLES = {"Résultat", "Détail", "Explication"};

    /**
     * Set only by the constructor here. The same cycle goes to every tab a subclass builds.
     */
    protected QSCycle mQsCycle;
    /**
     * True when the cycle comes from the history rather than from a test just run.
     */
    protected boolean isFromHistory = false;

    public BaseSectionPagerAdapter(FragmentManager fm, QSCycle cycle) {
        // The one-argument FragmentPagerAdapter constructor, which uses
        // BEHAVIOR_SET_USER_VISIBLE_HINT rather than resuming only the current page.
        super(fm);
        mQsCycle = cycle;
    }

    @Override
    public int getCount() {
        // Always three, whatever the cycle.
        return TITLES.length;
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return TITLES[position];
    }
}
