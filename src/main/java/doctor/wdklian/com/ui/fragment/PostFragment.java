/*
 * Community screen that hosts four post-list fragments in a MyViewPager under a TabLayout labelled
 * all, recommended, following and channel. init blocks swiping on the pager, so pages change only
 * by tapping tabs. initData then builds the pages, the adapter and the tabs.
 */
package doctor.wdklian.com.ui.fragment;

import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.MyViewPager;
import doctor.wdklian.com.ui.adapter.SNSPagerAdapter;

import java.util.ArrayList;

/**
 *      社区
 */
public class PostFragment extends BaseFragment {

    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;

    @Override
    public BasePresenter createPresenter() {
        // This fragment uses no presenter and no view callbacks, so both factory methods return
        // null.
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_post;
    }

    @Override
    public void init() {
        // Returning true consumes every touch on the pager, so pages cannot be dragged.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
        mViewPager.setSlide(false);//禁止滑动
        initData();
    }


    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        AllPostFragment allPostFragment = new AllPostFragment();
        RecommendedPostFragment recommendedPostFragment = new RecommendedPostFragment();
        FocusPostFragment focusPostFragment = new FocusPostFragment();
        ChannelPostFragment channelPostFragment = new ChannelPostFragment();

        fragments.add(allPostFragment);
        fragments.add(recommendedPostFragment);
        fragments.add(focusPostFragment);
        fragments.add(channelPostFragment);

        // The child fragment manager is used because the pages live inside this fragment.
        SNSPagerAdapter adapter = new SNSPagerAdapter(getChildFragmentManager());
        adapter.setFragments(fragments);
        // A limit of 3 with four pages keeps all pages alive, so switching tabs does not recreate
        // them.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());

        // setupWithViewPager rebuilds the tabs from the adapter's page count, so the labels are
        // set after it. Tab indexes 0 to 3 follow the order of the fragments list.
        mTabLayout.setupWithViewPager(mViewPager);
        mTabLayout.getTabAt(0).setText("全部");
        mTabLayout.getTabAt(1).setText("推荐");
        mTabLayout.getTabAt(2).setText("关注");
        mTabLayout.getTabAt(3).setText("频道");


    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }
}
