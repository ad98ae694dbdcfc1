/*
 * Supplies a ViewPager's pages from a fragment list that the caller swaps in through setFragments.
 * getItem and getCount read that list directly, and SNSPagerAdapter reuses it unchanged.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of a tabbed screen (patient detail, channels, weiba). The caller sets the tab titles.
 */
public class PatientsDetailPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();

    public PatientsDetailPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    /**
     * Keeps the caller's list itself rather than a copy, then notifies the pager so that getCount
     * is read again.
     */
    public void setFragments(ArrayList<Fragment> fragments) {
        this.fragments = fragments;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
