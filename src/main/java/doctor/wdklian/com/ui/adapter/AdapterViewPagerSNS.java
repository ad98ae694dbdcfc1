/*
 * Supplies pager pages from a fragment list that starts empty and is replaced as a whole by
 * bindData.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * Pages of the community tab (帖子 / 发现). Same shape as MessageFragment.AdapterViewPagerMessage.
 */
public class AdapterViewPagerSNS extends FragmentStatePagerAdapter {
    private List<Fragment> list = new ArrayList<>();

    public AdapterViewPagerSNS(FragmentManager fm) {
        super(fm);
    }

    /**
     * The list is kept by reference, not copied. notifyDataSetChanged makes the pager read the new
     * count and pages again.
     */
    public void bindData(List<Fragment> list) {
        this.list = list;
        this.notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return list.get(position);
    }

    @Override
    public int getCount() {
        return list.size();
    }
}
