package doctor.wdklian.com.ui.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Pages of the post tab (全部 / 推荐 / 关注 / 频道). The caller sets the tab titles.
 */
public class SNSPagerAdapter extends PatientsDetailPagerAdapter {

    public SNSPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
