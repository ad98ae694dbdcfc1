/*
 * Shows one patient's profile from the serialized member and remark passed in the intent. It
 * builds a four-page pager that cannot be swiped; three of its pages receive the member's id and
 * name. Taps open a video call, a private chat or the sign-data screen. Calls and chats go through
 * connect, which records the chosen action in connectTypeall. If the token is rejected, the
 * presenter fetches a new one, and getRyToken reconnects with the recorded action.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.NewDefaultGroupBean;
import doctor.wdklian.com.bean.RongYunBean;
import doctor.wdklian.com.custom.MyViewPager;
import doctor.wdklian.com.mvp.presenter.RYPresenter.RYPresenter;
import doctor.wdklian.com.mvp.view.RongYunView;
import doctor.wdklian.com.ui.adapter.PatientsDetailPagerAdapter;
import doctor.wdklian.com.ui.fragment.DoctorAdviceFragment;
import doctor.wdklian.com.ui.fragment.HealthEducationFragment;
import doctor.wdklian.com.ui.fragment.LeaveMessageFragment;
import doctor.wdklian.com.ui.fragment.SpecialHistoryFragment;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StatusBarUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import io.rong.callkit.RongCallKit;
import io.rong.imkit.RongIM;
import io.rong.imlib.RongIMClient;
import io.rong.imlib.model.UserInfo;

import java.util.ArrayList;

public class PatientsDetailActivity extends BaseActivity implements AdapterView.OnItemClickListener, RongYunView {
    @BindView(R.id.tablayout)
    TabLayout mTabLayout;
    @BindView(R.id.viewpager)
    MyViewPager mViewPager;
    /**
     * Read from the "DefaultGroupBean" extra in init; the click and connect paths read it directly
     * and so rely on that extra having been present.
     */
    NewDefaultGroupBean.MemberBean memberVoBean;
    RYPresenter ryPresenter;
    /**
     * The last action passed to connect (1 video, 2 chat), kept so a token refresh repeats the
     * same action.
     */
    int connectTypeall;
    String remark;


    @Override
    protected void onResume() {
        StatusBarUtil.setStatusBarColor(PatientsDetailActivity.this, Color.parseColor("#097BFF"));
        super.onResume();
    }

    @Override
    public BasePresenter createPresenter() {
        // Keeps a typed reference so the token callback can call getRyToken on it.
        ryPresenter = new RYPresenter(this);
        return ryPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_patients_detail;
    }

    @BindView(R.id.img_head)
    CircleImageView imgHead;//头像
    //姓名
    @BindView(R.id.tv_name)
    TextView tvName;
    //备注
    @BindView(R.id.tv_note)
    TextView tvNote;
    //性别年龄
    @BindView(R.id.tv_sex_age)
    TextView tvSexAge;

    @Override
    public void init() {
        memberVoBean = (NewDefaultGroupBean.MemberBean) getIntent().getSerializableExtra("DefaultGroupBean");
        remark = getIntent().getStringExtra("remark");
        if (memberVoBean != null) {
            String sex;
            String age = "" ;
            // Sex 0 maps to 女 and any other value to 男, so sex is never empty and the first branch
            // below runs whenever age is set. For example, age 30 gives "男      30岁", and a null
            // age gives just "男".
            if (memberVoBean.getSex() == 0) {
                sex = "女";
            } else {
                sex = "男";
            }
            if(null!=memberVoBean.getAge()){
                age = memberVoBean.getAge() + "岁";
            }

            tvName.setText(memberVoBean.getNickname());
            if(StringUtils.notEmpty(sex)&&(memberVoBean.getAge()!=null)){
                tvSexAge.setText(sex + "      " + age);
            } else if(StringUtils.notEmpty(sex)){
                tvSexAge.setText(sex);
            } else if(memberVoBean.getAge()!=null){
                tvSexAge.setText( age);
            }
            // A null or empty remark extra shows the placeholder text.
            if (StringUtils.isEmpty(remark)) {
                tvNote.setText("暂无备注");
            } else {
                tvNote.setText(remark);
            }
            // Only a non-empty face URL is loaded; otherwise the image view keeps its layout
            // default.
            if(!StringUtils.isEmpty(memberVoBean.getFace())){
                Glide.with(this).load(memberVoBean.getFace()).into(imgHead);
            }

            // The pages depend on the member, so with no member extra the pager and tabs are left
            // empty.
            initData();
        }

        // Consume all touches so the pages cannot be swiped
        mViewPager.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                return true;
            }
        });

        // All three callbacks are empty; the listener has no effect on paging.
        mViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

    }

    /**
     * Requires memberVoBean to be non-null, which init guarantees before calling.
     */
    private void initData() {
        ArrayList<Fragment> list = new ArrayList<>();
        // The same Bundle instance is handed to all but
        // HealthEducationFragment, which gets no arguments.
        Bundle bundle = new Bundle();
        bundle.putInt("memberId", memberVoBean.getMember_id());
        bundle.putString("memberName",memberVoBean.getNickname());
        SpecialHistoryFragment specialHistoryFragment = new SpecialHistoryFragment();
        specialHistoryFragment.setArguments(bundle);
        DoctorAdviceFragment doctorAdviceFragment = new DoctorAdviceFragment();
        doctorAdviceFragment.setArguments(bundle);
        HealthEducationFragment healthAdviceFragment = new HealthEducationFragment();
        list.add(specialHistoryFragment);
        list.add(doctorAdviceFragment);
        list.add(healthAdviceFragment);
        // 留言: the member's messages, with the same memberId and memberName
        LeaveMessageFragment leaveMessageFragment = new LeaveMessageFragment();
        leaveMessageFragment.setArguments(bundle);
        list.add(leaveMessageFragment);

        PatientsDetailPagerAdapter adapter = new PatientsDetailPagerAdapter(getSupportFragmentManager());
        adapter.setFragments(list);
        // With four pages, a limit of 3 keeps all of them alive while any one is shown.
        mViewPager.setOffscreenPageLimit(3);
        mViewPager.setAdapter(adapter);

        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        mTabLayout.addTab(mTabLayout.newTab());
        // setupWithViewPager rebuilds the tabs from the adapter, so the titles are set after it.
        // Indices 0–3 assume the adapter reports exactly four pages.
        mTabLayout.setupWithViewPager(mViewPager);

        mTabLayout.getTabAt(0).setText("历史咨询");
        mTabLayout.getTabAt(1).setText("注意事项");
        mTabLayout.getTabAt(2).setText("健康宣教");
        mTabLayout.getTabAt(3).setText("留言");
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);

    }


    /**
     * One handler for four views, dispatched on the clicked view's id.
     */
    @OnClick({R.id.titlebar_left, R.id.ll_signs_data, R.id.ll_shi_p, R.id.ll_shi_yy})
    public void onclick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll_shi_p://视频
                // Both call and chat start from the stored token; the number picks the action run
                // once connected.
                connect(SpUtil.getRY_TOKEN(), 1);

                break;
            case R.id.ll_shi_yy://私聊
                connect(SpUtil.getRY_TOKEN(), 2);
                break;
            case R.id.ll_signs_data://体征数据
                // The sign-data screen receives the member's id, nickname and face URL under its
                // own extra keys.
                Intent i = new Intent(PatientsDetailActivity.this, SignsDataActivity.class);
                i.putExtra("memberId", memberVoBean.getMember_id());
                i.putExtra("name", memberVoBean.getNickname());
                i.putExtra("face", memberVoBean.getFace());
                startActivity(i);
                break;

        }
    }


    /**
     * Records the action before connecting, because a token refresh comes back through getRyToken
     * without it.
     */
    public void connect(final String token, final int connectType) {
        connectTypeall = connectType;
        RongIM.connect(token, new RongIMClient.ConnectCallback() {
            @Override
            public void onTokenIncorrect() {
                // Requests a new token for the current user, identified as "uid_shopId" (uid 12
                // and shop 3 give "12_3"). The presenter's answer reaches getRyToken, which calls
                // connect again.
                String user_code = SpUtil.getUID() + "_" + SpUtil.getSHOP_ID();
                ryPresenter.getRyToken(user_code, SpUtil.getNICKNAME());
            }

            @Override
            public void onSuccess(String userid) {
                // Caches the current user's name and avatar under the same "uid_shopId" id the
                // token was requested for.
                RongIM.getInstance().refreshUserInfoCache(new UserInfo(SpUtil.getUID() + "_" + SpUtil.getSHOP_ID(), SpUtil.getNICKNAME(),
                        Uri.parse(SpUtil.getFACE())));
                // The member id turned into a string is the remote party for both actions. Any
                // other type opens nothing but still sets the login flag below.
                switch (connectType) {
                    case 1:
                        RongCallKit.startSingleCall(PatientsDetailActivity.this, memberVoBean.getMember_id() + "", RongCallKit.CallMediaType.CALL_MEDIA_TYPE_VIDEO);
                        break;
                    case 2:
                        RongIM.getInstance().startPrivateChat(PatientsDetailActivity.this, memberVoBean.getMember_id() + "", memberVoBean.getNickname());
                        break;
                }
                // Set after every successful connect, whichever action ran.
                SpUtil.saveIS_LOGIN(true);
            }

            @Override
            public void onError(RongIMClient.ErrorCode errorCode) {
                // Failure only shows a toast; nothing retries, and connectTypeall keeps its value.
                ToastUtil.showLongToast("融云连接失败");
            }
        });
    }


    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getRyToken(String data) {
        // Empty data leaves ryBean null, so no reconnect is tried.
        RongYunBean ryBean = null;
        if (StringUtils.notEmpty(data)) {
            ryBean = JSON.parseObject(data, RongYunBean.class);
        }
        if (ryBean != null) {
            // Passes the recorded action, so a refreshed token completes the call or chat the user
            // first asked for.
            connect(ryBean.getToken(), connectTypeall);
        }
    }

    @Override
    public void showProgressDialog() {
        // progressDialog is inherited from the base activity.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * Opens the SMS composer with a fixed recipient and body.
     */
    public void call() {

        Intent sendIntent = new Intent(Intent.ACTION_VIEW);
        sendIntent.setData(Uri.parse("smsto:"));
        sendIntent.setType("vnd.android-dir/mms-sms");
        sendIntent.putExtra("address", "13000000000");
        sendIntent.putExtra("sms_body", "视频不");
        startActivity(sendIntent);
    }
}
