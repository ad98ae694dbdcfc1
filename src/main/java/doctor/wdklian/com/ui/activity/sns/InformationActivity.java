/*
 * Shows news in tabs, one page per category. init sets the title and sends a "newsCate" GET
 * request through SNSBasePresenter. getRequest parses the reply into an InformationTitleBean; when
 * it holds categories, it appends them to titleDataBean and calls initData. initData builds one
 * InformationDataListFragment per category and hands the fragments, with the category names, to a
 * ContentPagerAdapter. It then links the TabLayout to the ViewPager and, whenever a page is
 * selected, calls sendMessage on that page's fragment.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.InformationTitleBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.ContentPagerAdapter;
import doctor.wdklian.com.ui.fragment.sns.InformationDataListFragment;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class InformationActivity extends BaseActivity implements SNSBaseView {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tablayout)
    TabLayout tablayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;
    SNSBasePresenter basePresenter;
    /**
     * Appended to and never cleared. A second successful reply would therefore add its categories
     * after the first ones, and initData would rebuild the tabs over both sets.
     */
    List<InformationTitleBean.DataBean> titleDataBean = new ArrayList<>();
    /**
     * The page shown first; nothing in this class changes it from 0.
     */
    private int curTab = 0;
    private List<String> tabIndicators;

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }


    @Override
    public void getRequest(String result) {
        // An empty result, a null bean or an empty category list all leave initData uncalled, so
        // no tabs are built.
        if (StringUtils.notEmpty(result)) {
            InformationTitleBean informationTitleBean = JSON.parseObject(result, InformationTitleBean.class);
            if (informationTitleBean != null) {
                if (informationTitleBean.getData() != null && informationTitleBean.getData().size() > 0) {
                    titleDataBean.addAll(informationTitleBean.getData());
                    if (titleDataBean != null && titleDataBean.size() > 0) {
                        initData();
                    }
                }
            }
        }
    }

    @Override
    public void postRequest(String result) {

    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_information;
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void init() {
        titlebarTitle.setText("资讯");
        Map<String, Object> params = AppUtils.getSNSTimeSign();
        params.put("mod", "Information");
        params.put("act", "newsCate");
        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), params);
    }

    private void initData() {
        ArrayList<Fragment> fragments = new ArrayList<>();
        tabIndicators = new ArrayList<>();
        for (int i = 0; i < titleDataBean.size(); i++) {
            // The fragment gets its position through the constructor and its category id through
            // setCid. This keeps fragment i, category i and tab name i aligned.
            InformationDataListFragment resourcesListFragment = new InformationDataListFragment(i);
            resourcesListFragment.setCid(titleDataBean.get(i).getId());
            fragments.add(resourcesListFragment);
            tabIndicators.add(titleDataBean.get(i).getName());
        }
        ContentPagerAdapter myPagerAdapter;
        myPagerAdapter = new ContentPagerAdapter(getSupportFragmentManager(), tabIndicators, fragments);
        viewpager.setAdapter(myPagerAdapter);

        // The tabs are built from the adapter just set on the pager, so setAdapter has to come
        // first.
        tablayout.setupWithViewPager(viewpager);
        tablayout.setSmoothScrollingEnabled(true);
        tablayout.setTabMode(TabLayout.MODE_SCROLLABLE);//设置可以滚动
        // The listener is added only after this call, so the first page shown gets no
        // onPageSelected and no sendMessage from here.
        viewpager.setCurrentItem(curTab);
        viewpager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {

            @Override
            public void onPageSelected(int position) {
                // Relies on the adapter returning the fragments built above, all of which are
                // InformationDataListFragment, for the cast to hold.
                InformationDataListFragment resourcesListFragment = (InformationDataListFragment) myPagerAdapter.getItem(position);
                resourcesListFragment.sendMessage();
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }

            @Override
            public void onPageScrolled(int arg0, float arg1, int arg2) {

            }
        });

    }

    /**
     * Bound to the back icon by id; it takes no view because it has a single action.
     */
    @OnClick({R.id.titlebar_left})
    public void onClick() {
        finish();
    }
}
