/*
 * Shows two channel lists as swipeable tabs: init sets the title and builds a pager holding a
 * discovery-channel fragment and a followed-channel fragment, then ties the tab layout to that
 * pager so each tab follows a page. It has no presenter or view callbacks, since both factory
 * methods return null. The back button only finishes the activity.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.MyViewPager;
import doctor.wdklian.com.ui.adapter.PatientsDetailPagerAdapter;
import doctor.wdklian.com.ui.fragment.sns.DiscoveryChannelFragment;
import doctor.wdklian.com.ui.fragment.sns.FollowedChannelFragment;

import java.util.ArrayList;

/**
 * Description：全部频道界面
 */

public class ChannelActivity extends BaseActivity {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    @Override
    public int getLayoutId() {
        return R.layout.activity_channel;
    }

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public void init() {
        titlebarTitle.setText("全部频道");

        initData();
    }

    private void initData() {
        ArrayList<Fragment> list =  new ArrayList<>();
        DiscoveryChannelFragment fragment1 = new DiscoveryChannelFragment();
        FollowedChannelFragment fragment2 = new FollowedChannelFragment();

        list.add(fragment1);
        list.add(fragment2);

        PatientsDetailPagerAdapter adapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(list);
        // With a limit of one page on each side and only two pages, both fragments stay created
        // while the user switches tabs.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(adapter);
        tablayout.addTab(tablayout.newTab());
        tablayout.addTab(tablayout.newTab());
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after this
        // call; text set earlier on the two tabs added above would be replaced.
        tablayout.setupWithViewPager(viewpager);
        // getTabAt returns null when the adapter has fewer pages than the index; the list holds
        // exactly two fragments, so indexes 0 and 1 exist.
        tablayout.getTabAt(0).setText("探索频道");
        tablayout.getTabAt(1).setText("已关注频道");
    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
