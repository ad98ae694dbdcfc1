/*
 * Pairs a fragment list with a title list by index, for a ViewPager that shows tab titles.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * News categories: fragment i is shown under title i.
 */
public class ContentPagerAdapter extends FragmentPagerAdapter {
    private List<String> titles;
    private ArrayList<Fragment> fragments;

    public ContentPagerAdapter(FragmentManager fm, List<String> titles, ArrayList<Fragment> fragments) {
        super(fm);
        this.titles = titles;
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // The count comes from the fragments alone, so titles needs at least as many entries, or
        // getPageTitle throws for the extra pages.
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
