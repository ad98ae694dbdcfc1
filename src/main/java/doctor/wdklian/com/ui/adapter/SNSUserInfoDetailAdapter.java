package doctor.wdklian.com.ui.adapter;

import android.support.v4.app.FragmentManager;

/**
 * Pages of a community user's detail (主页 / 分享 / 相册). The caller sets the tab titles.
 */
public class SNSUserInfoDetailAdapter extends PatientsDetailPagerAdapter {

    public SNSUserInfoDetailAdapter(FragmentManager fm) {
        super(fm);
    }
}
