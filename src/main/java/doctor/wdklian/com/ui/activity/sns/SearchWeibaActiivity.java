/*
 * Sets up a two-tab search screen: a pager holds one fragment for finding weiba and one for
 * finding posts, and a tab bar linked to the pager labels them. The title-bar back button closes
 * the activity.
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
import doctor.wdklian.com.ui.fragment.sns.FoundTieFragment;
import doctor.wdklian.com.ui.fragment.sns.FoundWeibaFragment;

import java.util.ArrayList;

public class SearchWeibaActiivity extends BaseActivity {

    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    @Override
    public void init() {
        titlebarTitle.setText("搜索");
        initData();
    }

    /**
     * Fragment order in this list fixes page order: index 0 is FoundWeibaFragment and index 1 is
     * FoundTieFragment, which matches the tab labels set below.
     */
    private void initData() {
        ArrayList<Fragment> mFragments = new ArrayList<>();

        FoundWeibaFragment weibaFragment = new FoundWeibaFragment();
        FoundTieFragment tieFragment = new FoundTieFragment();

        mFragments.add(weibaFragment);
        mFragments.add(tieFragment);

        PatientsDetailPagerAdapter adapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(mFragments);

        // With two pages, an offscreen limit of 1 keeps the other page loaded while one is shown.
        viewpager.setOffscreenPageLimit(1);
        viewpager.setAdapter(adapter);
        tablayout.addTab(tablayout.newTab());
        tablayout.addTab(tablayout.newTab());
        tablayout.setupWithViewPager(viewpager);
        // Labels are applied after setupWithViewPager, because that call rebuilds the tabs from
        // the adapter's pages and labels set earlier would not survive it.
        tablayout.getTabAt(0).setText("找微吧");
        tablayout.getTabAt(1).setText("找帖子");
    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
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
    public int getLayoutId() {
        return R.layout.activity_search_weiba;
    }
}
