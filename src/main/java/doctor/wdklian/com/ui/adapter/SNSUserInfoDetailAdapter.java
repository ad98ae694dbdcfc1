package doctor.wdklian.com.ui.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.ArrayList;

/**
 * Pages of a community user's detail (主页 / 分享 / 相册). The caller sets the tab titles.
 * A state adapter, so a reload's new pages replace the old ones and show the new data.
 */
public class SNSUserInfoDetailAdapter extends AdapterViewPagerSNS {

    public SNSUserInfoDetailAdapter(FragmentManager fm) {
        super(fm);
    }

    public void setFragments(ArrayList<Fragment> fragments) {
        bindData(fragments);
    }
}
