/*
 * Shows the follower list of the user whose id arrives in the launching intent, lets the viewer
 * follow or unfollow each entry, and filters the list by a typed keyword. Every request starts
 * from the map returned by AppUtils.getSNSTimeSign and gains mod, act and user_id entries before
 * it goes to basePresenter. List queries use postRequest with act user_follower, and the follow
 * toggle uses getRequest. The postRequest callback refills the list behind the adapter. The
 * getRequest callback reloads that list after a toggle, unless the reply's status is 0. init sets
 * userId before the first query reads it.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.KeyEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.MyAttentionBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.MyAttentionAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyFansActivity extends BaseActivity implements SNSBaseView {

    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;

    /**
     * Assigned only in createPresenter; init and every listener it installs call through it, so it
     * must be set before init runs.
     */
    SNSBasePresenter basePresenter;

    /**
     * Backing list for allWeiBaAdapter: item-click positions index into it, and postRequest
     * replaces its contents in place.
     */
    List<MyAttentionBean> weibaPostBeansbig = new ArrayList<>();

    MyAttentionAdapter allWeiBaAdapter;

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_attention;
    }


    /**
     * Last text read from etSearch, written both by the search key handler and by the text
     * watcher.
     */
    String etSearchStr;

    @Override
    public void init() {
        titlebarTitle.setText("粉丝");

        // Falls back to 0 when the intent has no userId extra; read before initData because the
        // query sends it as user_id.
        userId = getIntent().getIntExtra("userId", 0);

        // The first list query goes out before the adapter is created; its reply fills the same
        // list the adapter is built over below.
        initData();

        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter wraps weibaPostBeansbig itself, so clearing and refilling that list plus
        // notifyDataSetChanged updates the screen without a new adapter.
        allWeiBaAdapter = new MyAttentionAdapter(R.layout.item_weiba_join, weibaPostBeansbig);
        rlRt.setAdapter(allWeiBaAdapter);
        rlRt.setLayoutManager(layoutManager);

        // Pull-to-refresh resends the unfiltered list query; the spinner is stopped in postRequest
        // once a non-empty reply comes back.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {

            @Override
            public void onRefresh() {
                initData();
            }
        });

        allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.tv_wb_focus:
                        Map<String, Object> timeSign9 = AppUtils.getSNSTimeSign();
                        // The target user is the fan at the tapped position in weibaPostBeansbig.
                        timeSign9.put("user_id", weibaPostBeansbig.get(position).getUid());
                        timeSign9.put("mod", "User");
                        // A following value of 0 sends act follow, and any other value sends
                        // unfollow, so a fan whose following is 1 gets unfollowed.
                        if (weibaPostBeansbig.get(position).getFollow_status().getFollowing() == 0) {
                            timeSign9.put("act", "follow");
                        } else {
                            timeSign9.put("act", "unfollow");
                        }
                        // Sent as a get request, unlike the list queries; the reply is handled in
                        // getRequest.
                        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), timeSign9);
                        break;
                }
            }
        });

        initSearch();
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is handled and consumed by returning true;
                // other actions return false so default handling still runs.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard();
                    //搜索的功能
                    etSearchStr = etSearch.getText().toString();
                    // A non-empty query adds key to the user_follower request; an empty one sends
                    // the same request initData sends, without key.
                    if (!AppUtils.isEmptyString(etSearchStr)) {
                        llHint.setVisibility(View.GONE);

                        Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                        timeSign.put("mod", "User");
                        timeSign.put("act", "user_follower");
                        timeSign.put("user_id", userId);
                        timeSign.put("key", etSearchStr);
                        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
                    } else {
                        //查询所有的数据
                        Map<String, Object> timeSign1 = AppUtils.getSNSTimeSign();
                        timeSign1.put("mod", "User");
                        timeSign1.put("act", "user_follower");
                        timeSign1.put("user_id", userId);
                        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign1);
                    }
                    return true;
                }
                return false;
            }
        });

        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {

                // Shows llHint only while the box is empty; typing alone never sends a request.
                etSearchStr = etSearch.getText().toString();
                if (!AppUtils.isEmptyString(etSearchStr)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });

    }

    /**
     * Asks for the follower list of userId; called at start, on pull-to-refresh and after each
     * follow toggle whose status is not 0.
     */
    private void initData() {
        Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
        timeSign.put("mod", "User");
        timeSign.put("act", "user_follower");
        timeSign.put("user_id", userId);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
    }

    /**
     * Id of the user whose fans are listed, set once in init from the intent.
     */
    int userId;

    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    @Override
    public void showError(String errorMsg) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Hands the presenter an RxLifecycle transformer bound to this activity's lifecycle.
        return this.bindToLifecycle();
    }

    @Override
    public void postRequest(String msg) {
        // An empty reply leaves both the list and the refresh spinner as they were; otherwise the
        // list is cleared first, so a reply of [] or a null parse result empties the screen.
        if (StringUtils.notEmpty(msg)) {
            List<MyAttentionBean> myAttentionBeans = JSONArray.parseArray(msg, MyAttentionBean.class);
            weibaPostBeansbig.clear();
            if (myAttentionBeans != null && myAttentionBeans.size() > 0) {
                weibaPostBeansbig.addAll(myAttentionBeans);
            }
            allWeiBaAdapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void getRequest(String msg) {
        if (StringUtils.notEmpty(msg)) {
            //解析
            FllowBean fllowBean = JSON.parseObject(msg, FllowBean.class);
            // Status 0 counts as failure: the message from StringUtils.getCountry is shown with a
            // retry suffix, a CODE_ERROR broadcast with code 403 is sent, and the list is not
            // reloaded. Any other status reloads the list so the new follow state appears.
            if (fllowBean.getStatus() == 0) {
                String msg1 = StringUtils.getCountry(fllowBean.getMsg());
                ToastUtil.showLongToast(msg1+",请重试！");

                String FUNC_SNS_CODE_ERROR = "doctor.wdklian.com.CODE_ERROR";
                Intent intent_code = new Intent(FUNC_SNS_CODE_ERROR);
                intent_code.putExtra("code", 403);
                ReceiverUtil.sendBroadcast(FUNC_SNS_CODE_ERROR, intent_code);

                return;
            }
            //刷新
            initData();
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }
}
