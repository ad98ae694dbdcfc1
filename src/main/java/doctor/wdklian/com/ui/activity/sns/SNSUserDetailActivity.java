/*
 * Shows a user's SNS profile and lets the viewer follow or unfollow them. init wires the toolbar
 * and locks the pager, then searchData asks SNSUserInfoPresenter for the profile; onResume asks
 * again each time. getUserIfo fills the header from the parsed ModelUserBean and builds three tabs
 * whose fragments receive that bean. The follow menu sends its request through SNSBasePresenter,
 * and the getRequest callback reloads the profile on success. modelUserBean is the shared state:
 * the menu, the avatar preview and the edit-info screen all read whatever the last response left
 * there.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v7.widget.Toolbar;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import cc.shinichi.library.ImagePreview;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.jhonjson.dialoglib.BottomListDialog;
import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;
import com.trello.rxlifecycle2.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.custom.MyViewPager;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSUserInfoPresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.mvp.view.SNSUserInfoView;
import doctor.wdklian.com.ui.adapter.SNSUserInfoDetailAdapter;
import doctor.wdklian.com.ui.fragment.sns.SNSHomePageFragment;
import doctor.wdklian.com.ui.fragment.sns.SNSPhotoFragment;
import doctor.wdklian.com.ui.fragment.sns.SNSShareFragment;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.Map;

public class SNSUserDetailActivity extends BaseActivity implements SNSUserInfoView, SNSBaseView {
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.iv_userinfo_bg)
    ImageView ivUserinfoBg;
    @BindView(R.id.iv_user_header)
    CircleImageView ivUserHeader;
    @BindView(R.id.tv_user_name)
    TextView tvUserName;
    @BindView(R.id.im_sex)
    ImageView imSex;
    @BindView(R.id.img_level)
    ImageView imgLevel;
    @BindView(R.id.ll_user_info)
    LinearLayout llUserInfo;
    @BindView(R.id.tv_followed_count)
    TextView tvFollowedCount;
    @BindView(R.id.tv_follower_count)
    TextView tvFollowerCount;
    @BindView(R.id.ll_follow_info)
    LinearLayout llFollowInfo;
    @BindView(R.id.tv_change_info)
    TextView tvChangeInfo;
    @BindView(R.id.ll_change_info)
    LinearLayout llChangeInfo;
    @BindView(R.id.tv_intro_info)
    TextView tvIntroInfo;
    @BindView(R.id.header_bg)
    FrameLayout headerBg;
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    @BindView(R.id.main_content)
    CoordinatorLayout mainContent;
    /**
     * userInfoPresenter is returned as the screen's presenter; snsBasePresenter is created beside
     * it and carries the follow request.
     */
    SNSUserInfoPresenter userInfoPresenter;
    SNSBasePresenter snsBasePresenter;
    ModelUserBean modelUserBean;
    /**
     * Read in showBottomListDialog, where a value of 0 allows the follower scan.
     */
    int isfocus;
    /**
     * Profile to show, taken from the "user_id" extra; 0 when the extra is missing.
     */
    int user_id;

    @Override
    public BasePresenter createPresenter() {
        snsBasePresenter = new SNSBasePresenter(this);
        userInfoPresenter = new SNSUserInfoPresenter(this);
        return userInfoPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sns_user_detail;
    }

    @Override
    public void init() {
        toolbar.inflateMenu(R.menu.menu_sns_user_detail);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The follow menu opens only after a profile has loaded, since the dialog reads the
        // follower list of modelUserBean.
        toolbar.setOnMenuItemClickListener(new Toolbar.OnMenuItemClickListener() {
            @Override
            public boolean onMenuItemClick(MenuItem menuItem) {
                if (menuItem.getItemId() == R.id.action_add && modelUserBean != null) {
                    showBottomListDialog();
                }
                // Returning false reports the menu click as not consumed.
                return false;
            }
        });
        // Swiping is turned off here, and the touch listener in initData also swallows pager
        // touches, so pages change through the tabs.
        mViewPager.setSlide(false);//设置viewpager禁止左右滑动
        user_id = getIntent().getIntExtra("user_id", 0);
        searchData();
    }

    /**
     * Sends user_id with the signed time map; the reply arrives in getUserIfo.
     */
    private void searchData() {
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("user_id", user_id);
        userInfoPresenter.getUserIfo("api.php?mod=User&act=show", SpUtil.getUUID(), map);
    }

    @Override
    protected void onResume() {
        // Fetches the profile again each time the screen comes back to the front, for example
        // after SNSBaseInformationActivity closes.
        searchData();
        super.onResume();
    }

    /**
     * Builds a one-item dialog whose label decides which action is sent.
     */
    private void showBottomListDialog() {
        String foces = "关注";
        // With isfocus at 0, the label switches to the unfollow text when the current SNS uid
        // appears among the target's followers. For example, followers with uids 5 and 9 and a
        // current uid of 9 give unfollow.
        if (isfocus == 0) {
            for (int i = 0; i < modelUserBean.getFollower().size(); i++) {
                if (modelUserBean.getFollower().get(i).getUid() == SpUtil.getSNS_UID()) {
                    foces = "取消关注";
                    break;
                }
            }
        }
        // A copy is needed because the anonymous listener can only capture an effectively final
        // local.
        String finalFoces = foces;
        new BottomListDialog.Builder(this)
                .addMenuItem(new BottomListDialog.BottomListMenuItem(foces,
                        new OnClickPositionListener() {
                            @Override
                            public void onClickPosition(int i) {
                                Map<String, Object> map = AppUtils.getSNSTimeSign();
                                map.put("user_id", modelUserBean.getUid());
                                map.put("mod", "User");
                                // The follow label sends act=follow and any other label sends
                                // act=unfollow, both to the same endpoint through getRequest.
                                if ("关注".equals(finalFoces)) {
                                    map.put("act", "follow");
                                } else {
                                    map.put("act", "unfollow");
                                }
                                snsBasePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
                            }
                        }, getResources().getColor(R.color.black), 14)).show();

    }

    /**
     * Builds the home, share and photo pages; all three fragments share one Bundle holding the
     * current modelUserBean.
     */
    private void initData() {
        // -- Fragment
        ArrayList<Fragment> fragments = new ArrayList<>();
        Bundle bundle = new Bundle();
        bundle.putSerializable("modelUserBean", modelUserBean);
        SNSHomePageFragment homePageFragment = new SNSHomePageFragment();
        homePageFragment.setArguments(bundle);
        fragments.add(homePageFragment);

        SNSShareFragment shareFragment = new SNSShareFragment();
        shareFragment.setArguments(bundle);
        fragments.add(shareFragment);

        SNSPhotoFragment photoFragment = new SNSPhotoFragment();
        photoFragment.setArguments(bundle);
        fragments.add(photoFragment);

        SNSUserInfoDetailAdapter homeAdapter = new SNSUserInfoDetailAdapter(getSupportFragmentManager());
        homeAdapter.setFragments(fragments);
        // -- ViewPager
        mViewPager.setOffscreenPageLimit(2);
        // With three pages, a limit of 2 keeps every page alive: from page 0, pages 1 and 2 are
        // both within range.
        mViewPager.setAdapter(homeAdapter);

        // -- TabLayout
        mTabLayout.addTab(mTabLayout.newTab());
        // setupWithViewPager rebuilds the tabs from the adapter, replacing the tab added above.
        // That leaves one tab per fragment, so getTabAt 0 to 2 return tabs.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.getTabAt(0).setText("主页");
        mTabLayout.getTabAt(1).setText("分享");
        mTabLayout.getTabAt(2).setText("相册");
        // Returning true consumes every touch on the pager.
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return true;
            }
        });
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getRequest(String s) {
        if (StringUtils.notEmpty(s)) {
            FllowBean fllowBean = JSON.parseObject(s, FllowBean.class);
            if (fllowBean != null) {
                int status = fllowBean.getStatus();
                // Status 0 shows the server message and broadcasts CODE_ERROR with code 403.
                // Status 1 reloads the profile so the follower list and counts show the new state.
                // Other statuses do nothing.
                switch (status) {
                    case 0:
                        ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");

                        Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                        intent.putExtra("code", 403);
                        ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                        break;
                    case 1:
                        searchData();
                        break;
                }
            }
        }
    }

    @Override
    public void postRequest(String s) {

    }

    @Override
    public void getUserIfo(String s) {
        // An empty response leaves the old bean and tabs as they are; otherwise initData runs even
        // when parsing produced null.
        if (StringUtils.notEmpty(s)) {
            modelUserBean = JSON.parseObject(s, ModelUserBean.class);
            if (modelUserBean != null) {
                if (StringUtils.notEmpty(modelUserBean.getAvatar())) {
                    Glide.with(this).load(modelUserBean.getAvatar()).into(ivUserHeader);
                }
                tvUserName.setText(modelUserBean.getUname());
                // Sex "1" or "男" picks the male icon; any other value picks the female one.
                if (modelUserBean.getSex().equals("1") || modelUserBean.getSex().equals("男")) {
                    imSex.setImageResource(R.mipmap.tv_user_info_man);
                } else {
                    imSex.setImageResource(R.mipmap.tv_user_info_woman);
                }

                String intro = modelUserBean.getIntro();
                // null, empty, the literal text "null" and the default intro text all show the
                // placeholder line instead.
                if (intro == null || intro.isEmpty() || intro.equals("null") || intro.equals("暂无简介")) {
                    tvIntroInfo.setText("这家伙很懒，什么也没留下");
                } else {
                    tvIntroInfo.setText(modelUserBean.getIntro());
                }

                // On one's own profile the edit-info entry is shown and the follow counts are
                // hidden; on another user's profile the counts are shown instead.
                if (modelUserBean.getUid() == SpUtil.getSNS_UID()) {
                    llChangeInfo.setVisibility(View.VISIBLE);
                    llFollowInfo.setVisibility(View.GONE);
                } else {
                    llChangeInfo.setVisibility(View.GONE);
                    llFollowInfo.setVisibility(View.VISIBLE);

                    tvFollowedCount.setText("关注 " + modelUserBean.getFollowing_count() + " ");
                    tvFollowerCount.setText("粉丝 " + modelUserBean.getFollower_count() + " ");
                }
            }
            initData();
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.hide();
    }

    @Override
    public void showError(String s) {
        ToastUtil.showLongToast(s);
    }

    @OnClick({R.id.iv_user_header, R.id.ll_change_info})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_user_header:
                // The preview opens only when a bean with a non-empty avatar URL has loaded.
                if (modelUserBean != null && StringUtils.notEmpty(modelUserBean.getAvatar())) {
                    ImagePreview.getInstance().setContext(mContext).setImage(modelUserBean.getAvatar()).start();
                }
                break;
            case R.id.ll_change_info:
                // Passes the current bean, which is still null if no profile has loaded.
                Intent intent = new Intent(this, SNSBaseInformationActivity.class);
                intent.putExtra("modelUserBean", modelUserBean);
                startActivity(intent);
                break;
        }
    }
}
