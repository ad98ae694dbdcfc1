/*
 * Top-level tab hosting two child pages, a message list and a contacts list, in a ViewPager
 * steered by two radio buttons. The child fragments are built the first time the fragment becomes
 * visible to the user, through setUserVisibleHint. After that, a radio click goes through
 * setSelected and a swipe through the page-change listener, and both update currentIndex, the
 * current pager item and the radio button colors. While visible it also registers a RongIMClient
 * human-evaluation listener that stores the agent's evaluation items in mEvaluateList, and
 * onDestroy removes that listener.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SealCSEvaluateInfo;
import doctor.wdklian.com.bean.SealCSEvaluateItem;

import io.rong.imlib.RongIMClient;
import io.rong.imlib.cs.CustomServiceManager;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class MessageFragment extends BaseFragment {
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
        return R.layout.fragment_message;//加载布局
    }

    @Override
    public void init() {
    }

    // ViewPager的Adapter
    public class AdapterViewPagerMessage extends FragmentStatePagerAdapter {
        /**
         * Set by bindData; getItem and getCount read it directly, so bindData must run before the
         * pager uses this adapter.
         */
        private List<Fragment> list;

        AdapterViewPagerMessage(FragmentManager fm) {
            super(fm);
        }

        void bindData(List<Fragment> list) {
            this.list = list;
            this.notifyDataSetChanged();
        }

        @Override
        public Fragment getItem(int position) {
            return list.get(position);
        }

        @Override
        public int getCount() {
            return list.size();
        }
    }


    /**
     * These indexes match the order in which initFragments adds the child fragments.
     */
    private static final int SELECTED_MESSAGE = 0;
    private static final int SELECTED_FRIENDS = 1;
    @BindView(R.id.rb_message)
    RadioButton rbMessage;
    @BindView(R.id.rb_friends)
    RadioButton rbFriends;
    @BindView(R.id.rg)
    RadioGroup rg;
    @BindView(R.id.vp_message)
    ViewPager vpMessage;
    @BindView(R.id.rl_title)
    RelativeLayout rlTitle;
    public Fragment currentFragment = null;
    private int currentIndex = 0;//当前选中
    public AdapterViewPagerMessage adapter_vp_msg;


    public ArrayList<Fragment> frag_list;

    @Override
    public void setUserVisibleHint(boolean isVisibleToUser) {
        super.setUserVisibleHint(isVisibleToUser);
        // A null adapter marks the first visible call, so the child fragments are built once; each
        // later visible call only reselects the remembered tab and registers the listener again,
        // replacing the previous one.
        if (getUserVisibleHint()) {
            if (adapter_vp_msg == null) {
                initFragments();
            }
            setSelected(currentIndex);

            //获取会话评价回调
            RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(new CustomServiceManager.OnHumanEvaluateListener() {
                @Override
                public void onHumanEvaluate(JSONObject adminInfo) {
                    //获得客服信息
                    SealCSEvaluateInfo csInfo = new SealCSEvaluateInfo(adminInfo);
                    //获得该客服下的所有评价
                    mEvaluateList = csInfo.getSealCSEvaluateInfoList();
                }
            });
        }
    }

    /**
     * Replaced as a whole by each evaluation callback.
     */
    private List<SealCSEvaluateItem> mEvaluateList = new ArrayList<>();

    @Override
    public void onDestroy() {
        // The listener is cleared before super.onDestroy so the client no longer calls into this
        // fragment.
        RongIMClient.getInstance().setCustomServiceHumanEvaluateListener(null);
        super.onDestroy();
    }

    public void initFragments() {
        // 初始化构造器
        adapter_vp_msg = new AdapterViewPagerMessage(getChildFragmentManager());
        // 初始化ViewPager数据
        frag_list = new ArrayList<>();
        frag_list.add(new MessageListFragment());
        frag_list.add(new ContactsFragment());
        // 通过viewpager的adapter绑定数据
        adapter_vp_msg.bindData(frag_list);
        // A limit equal to the page count keeps both child pages alive while the other is shown.
        vpMessage.setOffscreenPageLimit(frag_list.size());
        initMsgViewPagerListener();
        // 为 viewPager 设定 Adapter
        vpMessage.setAdapter(adapter_vp_msg);
    }

    /**
     * 根据获取选择
     */
    public void setSelected(int index) {
        // Stores the index, moves the pager and recolors the radio buttons; an index other than 0
        // or 1 leaves the buttons unchanged.
        currentIndex = index;
        showFragment(index);
        switch (index) {
            case SELECTED_MESSAGE:
                setTitleBgUi(rbMessage);
                break;
            case SELECTED_FRIENDS:
                setTitleBgUi(rbFriends);
                break;
        }
    }

    protected void initMsgViewPagerListener() {
        vpMessage
                .setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
                    @Override
                    public void onPageSelected(int position) {
                        currentIndex = position;
                        showFragment(position);
                        // Swiping updates the highlighted tab and the remembered currentIndex.
                        switch (position) {
                            case SELECTED_MESSAGE:
                                setTitleBgUi(rbMessage);
                                break;
                            case SELECTED_FRIENDS:
                                setTitleBgUi(rbFriends);
                                break;
                        }
                    }

                    @Override
                    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                    }

                    @Override
                    public void onPageScrollStateChanged(int state) {
                    }
                });
    }

    /**
     * 显示对应的Fragment
     */
    public void showFragment(int index) {
        // Before initFragments runs, frag_list is null, so only the pager item is changed and
        // currentFragment stays as it was.
        if (frag_list != null && frag_list.size() != 0) {
            currentFragment = frag_list.get(index);
        }
        if (vpMessage != null) {
            vpMessage.setCurrentItem(index);
        }
    }

    public void setTitleBgUi(RadioButton rb) {
        // Radio buttons are matched by id: the one passed in becomes checked with white text, the
        // other unchecked with blue2 text.
        RadioButton rbs[] = {rbMessage, rbFriends};
        for (int i = 0; i < rbs.length; i++) {
            // rb有两种状态，选中和未选中
            if (rbs[i].getId() != rb.getId()) {
                rbs[i].setChecked(false);
                rbs[i].setTextColor(this.getResources().getColor(R.color.blue2));
            } else {
                rbs[i].setChecked(true);
                rbs[i].setTextColor(this.getResources().getColor(R.color.white));
            }
        }
    }

    @OnClick({R.id.rb_friends, R.id.rb_message})
    public void onClick(View v) {
        // Clicks map the message button to index 0 and the contacts button to index 1, the same
        // indexes the pager uses.
        switch (v.getId()) {
            case R.id.rb_message:
                setSelected(0);
                break;
            case R.id.rb_friends:
                setSelected(1);
                break;
            default:
                break;
        }
    }
}
