/*
 * Hosts two tabs over a pager: a JoinedFragment page titled 我加入的 and a ReTieFragment page titled
 * 热帖推荐, plus back, search and message buttons. init only calls initData, which builds the fragment
 * list, hands it to a PatientsDetailPagerAdapter, sets that adapter on the pager and links the
 * TabLayout to it. Back finishes the activity, search opens SearchWeibaActiivity and message opens
 * WeibaCommentOnMyActivity. createPresenter and createView return null.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.MyViewPager;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.ui.adapter.PatientsDetailPagerAdapter;
import doctor.wdklian.com.ui.fragment.sns.JoinedFragment;
import doctor.wdklian.com.ui.fragment.sns.ReTieFragment;

import java.util.ArrayList;

/**
 * 微社区
 * */
public class WeiBaActivity extends BaseActivity {
    @BindView(R.id.bg_remind)
    TextView bgRemind;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    MyViewPager viewpager;

    SNSBasePresenter basePresenter;

    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_weiba;
    }

    @Override
    public void init() {
        initData();
    }

    private void initData() {
        ArrayList<Fragment> patientsDetailFragments = new ArrayList<>();
        JoinedFragment patientsDetailFollowFragment = new JoinedFragment();
        ReTieFragment patientsDetailCommentFragment = new ReTieFragment();

        // Adding order sets page order: index 0 is JoinedFragment and index 1 is ReTieFragment,
        // matching the tab titles set below.
        patientsDetailFragments.add(patientsDetailFollowFragment);
        patientsDetailFragments.add(patientsDetailCommentFragment);

        PatientsDetailPagerAdapter mAdapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        mAdapter.setFragments(patientsDetailFragments);

        // Keeps one page on each side of the current one alive, so with two pages both stay
        // loaded.
        viewpager.setOffscreenPageLimit(1);//设置预加页数

        viewpager.setAdapter(mAdapter);

        tablayout.addTab(tablayout.newTab());//添加tab

        tablayout.addTab(tablayout.newTab());//添加tab

        // setupWithViewPager rebuilds the tabs with one tab per adapter page, so the titles are
        // set only after this call.
        tablayout.setupWithViewPager(viewpager);//将TabLayout和ViewPager链接起来

        // getTabAt(0) and getTabAt(1) are non-null only because the adapter holds two fragments.
        tablayout.getTabAt(0).setText("我加入的");
        tablayout.getTabAt(1).setText("热帖推荐");
    }

    @OnClick({R.id.iv_back, R.id.iv_weiba_search, R.id.iv_weiba_msg})
    public void onClick(View view) {
        // Ids not listed in the switch fall through and do nothing.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.iv_weiba_search:
                startActivity(new Intent(WeiBaActivity.this, SearchWeibaActiivity.class));
                break;
            case R.id.iv_weiba_msg:
                startActivity(new Intent(WeiBaActivity.this, WeibaCommentOnMyActivity.class));
                break;
        }
    }
    @Override
    public BaseView createView() {
        return null;
    }
}
