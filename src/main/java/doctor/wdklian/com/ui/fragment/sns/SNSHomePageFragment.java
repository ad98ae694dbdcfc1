/*
 * Shows a user profile taken from the serialized ModelUserBean in the fragment arguments under
 * "modelUserBean". It fills the remark, intro, location, follower and following counts, and two
 * horizontal avatar rows. It creates no presenter and sends no request. Clicks on four rows open
 * related activities, and the remark editor returns its text through onActivityResult with request
 * code 1.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.content.Intent;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.ui.activity.sns.MyAttentionActivity;
import doctor.wdklian.com.ui.activity.sns.MyFansActivity;
import doctor.wdklian.com.ui.activity.sns.SNSBaseInformationActivity;
import doctor.wdklian.com.ui.activity.sns.SNSModifyRemarkActivity;
import doctor.wdklian.com.ui.adapter.FollowedListAdapter;
import doctor.wdklian.com.ui.adapter.FollowingListAdapter;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;

public class SNSHomePageFragment extends BaseFragment {
    @BindView(R.id.textView1)
    TextView textView1;
    @BindView(R.id.tv_user_info_intro)
    TextView tvUserInfoIntro;
    @BindView(R.id.tv_change_user_info)
    TextView tvChangeUserInfo;
    @BindView(R.id.tv_change_user_beizhu)
    TextView tvChangeUserBeizhu;
    @BindView(R.id.rl_mycenter_home_userinfo)
    RelativeLayout rlMycenterHomeUserinfo;
    @BindView(R.id.TextView02)
    TextView TextView02;
    @BindView(R.id.tv_user_info_xp)
    TextView tvUserInfoXp;
    @BindView(R.id.TextView09)
    TextView TextView09;
    @BindView(R.id.tv_user_info_meili)
    TextView tvUserInfoMeili;
    @BindView(R.id.TextView12)
    TextView TextView12;
    @BindView(R.id.tv_user_info_from)
    TextView tvUserInfoFrom;
    @BindView(R.id.ll_my_info)
    LinearLayout llMyInfo;
    @BindView(R.id.tv_user_info_follow)
    TextView tvUserInfoFollow;
    @BindView(R.id.tv_user_info_following)
    TextView tvUserInfoFollowing;
    @BindView(R.id.ll_follow_info)
    LinearLayout llFollowInfo;
    @BindView(R.id.tv_user_info_beizhu)
    TextView tvUserInfoBeizhu;
    @BindView(R.id.ll_follower_info)
    LinearLayout llFollowerInfo;
    @BindView(R.id.tv_oau)
    TextView tvOau;
    @BindView(R.id.ll_oauth_info)
    LinearLayout llOauthInfo;
    @BindView(R.id.tv_tips_nofollowed)
    TextView tvTipsNofollowed;
    @BindView(R.id.rv_followed_list)
    RecyclerView rvFollowedList;
    @BindView(R.id.iv_followed_next)
    ImageView ivFollowedNext;
    @BindView(R.id.rl_mycenter_home_follow)
    LinearLayout rlMycenterHomeFollow;
    @BindView(R.id.tv_tips_nofollower)
    TextView tvTipsNofollower;
    @BindView(R.id.rv_following_list)
    RecyclerView rvFollowingList;
    @BindView(R.id.iv_following_next)
    ImageView ivFollowingNext;
    @BindView(R.id.rl_mycenter_home_following)
    LinearLayout rlMycenterHomeFollowing;
    @BindView(R.id.rl_mycenter_home_beizhu)
    RelativeLayout rlMycenterHomeBeizhu;
    /**
     * Read from the arguments in init and reused by onClick as the extra or user id for each
     * started activity.
     */
    private ModelUserBean modelUserBean;

    /**
     * No presenter or view is created, because all shown data comes from the arguments.
     */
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
        return R.layout.fragment_home_page;
    }

    @Override
    public void init() {
        // The fragment must be created with an arguments Bundle, because getArguments is
        // dereferenced without a check; a missing bean just skips all filling.
        modelUserBean = (ModelUserBean) getArguments().getSerializable("modelUserBean");
        if (modelUserBean != null) {
            // The remark is set only when non-empty; otherwise the layout's own text remains.
            if (StringUtils.notEmpty(modelUserBean.getRemark())) {//备注
                tvUserInfoBeizhu.setText(modelUserBean.getRemark());
            }
            // Viewing one's own profile, where the uid equals the stored SNS uid, hides the remark
            // row.
            if (modelUserBean.getUid() == SpUtil.getSNS_UID()) {
                rlMycenterHomeBeizhu.setVisibility(View.GONE);
            }
            String intro = modelUserBean.getIntro();//简介
            // A null or empty intro, the literal string "null" and the server's own placeholder
            // text are all replaced by one fixed fallback line.
            if (intro == null || intro.isEmpty() || "null".equals(intro) || "暂无简介".equals(intro)) {
                tvUserInfoIntro.setText("这家伙很懒，什么也没留下");
            } else {
                tvUserInfoIntro.setText(modelUserBean.getIntro());
            }
            String location = modelUserBean.getLocation();
            // The literal string "null" is treated like a missing location and gets the fallback
            // text.
            if (location == null || location.isEmpty() || "null".equals(location)) {
                location = "来自星星的你";
            }
            tvUserInfoFrom.setText(location);
            // The count values go straight to setText without formatting.
            tvUserInfoFollow.setText(modelUserBean.getFollower_count());//粉丝数
            tvUserInfoFollowing.setText(modelUserBean.getFollowing_count());//关注数
            // Each avatar row scrolls horizontally with its own layout manager.
            LinearLayoutManager manager=new LinearLayoutManager(mContext);
            manager.setOrientation(OrientationHelper.HORIZONTAL);
            // The lists start empty, are given to their adapters, and are filled below, after
            // which the adapters are notified.
            List<ModelUserBean.FollowingBean>list=new ArrayList<>();
            FollowingListAdapter followingListAdapter=new FollowingListAdapter(R.layout.item_image_name,list);
            rvFollowingList.setAdapter(followingListAdapter);
            rvFollowingList.setLayoutManager(manager);
            LinearLayoutManager manager1=new LinearLayoutManager(mContext);
            manager1.setOrientation(OrientationHelper.HORIZONTAL);
            List<ModelUserBean.FollowerBean> list1 =new ArrayList<>();
            FollowedListAdapter adapter=new FollowedListAdapter(R.layout.item_image_name,list1);
            rvFollowedList.setAdapter(adapter);
            rvFollowedList.setLayoutManager(manager1);

            list1.clear();
            // Entries are copied only when the bean's list is present and non-empty.
            if (modelUserBean.getFollower() !=null && modelUserBean.getFollower().size()>0){
                list1.addAll(modelUserBean.getFollower());
            }
            followingListAdapter.notifyDataSetChanged();

            list.clear();
            if (modelUserBean.getFollowing()!=null && modelUserBean.getFollowing().size()>0){
                list.addAll(modelUserBean.getFollowing());
            }
            adapter.notifyDataSetChanged();

        }
    }

    @Override
    public void onResume() {
        super.onResume();

    }

    /**
     * One handler serves the four rows and dispatches on the clicked view's id.
     */
    @OnClick({R.id.rl_mycenter_home_userinfo, R.id.rl_mycenter_home_follow, R.id.rl_mycenter_home_following, R.id.rl_mycenter_home_beizhu})
    public void onClick(View view) {
        Intent intent;
        switch (view.getId()) {
            case R.id.rl_mycenter_home_userinfo:
                intent = new Intent(getActivity(), SNSBaseInformationActivity.class);
                intent.putExtra("modelUserBean", modelUserBean);
                startActivity(intent);
                break;
            case R.id.rl_mycenter_home_follow:
                intent = new Intent(getActivity(), MyFansActivity.class);
                // The profile's uid is passed as the "userId" extra.
                intent.putExtra("userId",modelUserBean.getUid());
                startActivity(intent);
                break;
            case R.id.rl_mycenter_home_following:
                intent = new Intent(getActivity(), MyAttentionActivity.class);
                intent.putExtra("userId", modelUserBean.getUid());
                startActivity(intent);
                break;
            case R.id.rl_mycenter_home_beizhu:
                intent = new Intent(getActivity(), SNSModifyRemarkActivity.class);
                intent.putExtra("modelUserBean", modelUserBean);
                // Request code 1 is what onActivityResult matches to take the edited remark.
                startActivityForResult(intent, 1);
                break;
        }
    }

    /**
     * Only request code 1 with a non-null intent is handled, and resultCode is not checked. Any
     * returned non-empty "remark" extra replaces the label text.
     */
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (requestCode == 1 && data != null) {
            String retark = data.getStringExtra("remark");
            if (StringUtils.notEmpty(retark)) {
                tvUserInfoBeizhu.setText(retark);
            }
        }
    }

}
