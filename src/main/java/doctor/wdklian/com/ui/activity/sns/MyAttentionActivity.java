/*
 * Lists the users followed by the user whose id arrives in the "userId" intent extra, with a
 * search box, pull-to-refresh and a follow/unfollow button on each row. Every list load goes
 * through basePresenter.postRequest with mod "User" and act "user_following", and the presenter
 * returns the reply to postRequest, which replaces the shared list. Follow toggles go through
 * basePresenter.getRequest, and their reply lands in getRequest, which reloads the list on
 * success. init reads the title, search and list views, so it needs the bound fields in place.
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

/**
 * description：我的关注
 */

public class MyAttentionActivity extends BaseActivity implements SNSBaseView {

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
    SNSBasePresenter basePresenter;
    MyAttentionAdapter allWeiBaAdapter;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    /**
     * The last text read from the search box; it is refreshed on every edit and on each search
     * action.
     */
    String etSearchStr;
    /**
     * Sent as user_id in every list request; it is 0 when the intent has no extra.
     */
    int userId;
    /**
     * The adapter holds this same list, so postRequest changes it in place and then notifies the
     * adapter.
     */
    List<MyAttentionBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    public int getLayoutId() {

        return R.layout.activity_my_attention;
    }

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
    public void init() {
        titlebarTitle.setText("关注");
        userId=getIntent().getIntExtra("userId",0);
        // The first load is sent here, while allWeiBaAdapter, which postRequest notifies, is only
        // assigned a few lines below.
        initData();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allWeiBaAdapter = new MyAttentionAdapter(R.layout.item_weiba_join, weibaPostBeansbig);
        rlRt.setAdapter(allWeiBaAdapter);
        rlRt.setLayoutManager(manager);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh reloads the full list without the search key, even if the box holds
                // text.
                initData();
            }
        });
        allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Only taps on the follow button send a request; other child views in the row do
                // nothing here.
                if (view.getId()==R.id.tv_wb_focus){
                    Map<String, Object> objectMap = AppUtils.getSNSTimeSign();
                    objectMap.put("user_id", weibaPostBeansbig.get(position).getUid());
                    objectMap.put("mod", "User");
                    // following == 0 sends "follow", and any other value sends "unfollow"; for
                    // example, a row whose following is 1 is unfollowed.
                    if (weibaPostBeansbig.get(position).getFollow_status().getFollowing() == 0) {
                        objectMap.put("act", "follow");
                    } else {
                        objectMap.put("act", "unfollow");
                    }
                    // Toggles use getRequest, so their reply comes back in getRequest, not in
                    // postRequest.
                    basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), objectMap);
                }
            }
        });
        initSearch();
    }
    /**
     * 搜索关注的人
     */
    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed (true); any other action returns
                // false and is left to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard();
                    etSearchStr=etSearch.getText().toString();
                    // Non-empty text adds "key" and hides the hint. Empty text sends the same
                    // request as initData.
                    if (!AppUtils.isEmptyString(etSearchStr)){
                        llHint.setVisibility(View.GONE);
                        Map<String,Object> objectMap=AppUtils.getSNSTimeSign();
                        objectMap.put("mod","User");
                        objectMap.put("act","user_following");
                        objectMap.put("user_id",userId);
                        objectMap.put("key",etSearchStr);
                        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(),objectMap);
                    }else {
                        Map<String,Object> objectMap=AppUtils.getSNSTimeSign();
                        objectMap.put("mod","User");
                        objectMap.put("act","user_following");
                        objectMap.put("user_id",userId);
                        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(),objectMap);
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
                // The hint is visible only while the box is empty.
                etSearchStr=etSearch.getText().toString();
                if (!AppUtils.isEmptyString(etSearchStr)){
                    llHint.setVisibility(View.GONE);
                }else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }
    /**
     * 关注初始化
     */
    private void initData() {
        // Loads the complete follow list of userId with no search key, and the reply replaces
        // whatever postRequest last showed.
        Map<String, Object> objectMap = AppUtils.getSNSTimeSign();
        objectMap.put("mod", "User");
        objectMap.put("act", "user_following");
        objectMap.put("user_id",userId);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), objectMap);
    }


    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_left) {
            finish();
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

    @Override
    public void showError(String msg) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {

        return bindToLifecycle();
    }

    @Override
    public void postRequest(String response) {
        // An empty response string is ignored, so the list and the refresh indicator stay as they
        // were.
        if (StringUtils.notEmpty(response)) {
            List<MyAttentionBean> fllowPersonBeans = JSONArray.parseArray(response, MyAttentionBean.class);
            // The list is cleared before the parse result is checked, so a null or empty array
            // leaves it empty.
            weibaPostBeansbig.clear();
            if (fllowPersonBeans != null && fllowPersonBeans.size() > 0) {
                weibaPostBeansbig.addAll(fllowPersonBeans);
            }
            allWeiBaAdapter.notifyDataSetChanged();
            // Stops the pull-to-refresh indicator once the new list is shown.
            swipeLayout.setRefreshing(false);

        }
    }

    @Override
    public void getRequest(String response) {
        if (StringUtils.notEmpty(response)) {
            FllowBean fllowBean = JSON.parseObject(response, FllowBean.class);
            // status 0 is handled as a failure: a toast with the server message, then a broadcast
            // with code 403, and the list is not reloaded.
            if (fllowBean.getStatus() == 0) {
                ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");
                Intent intent1 = new Intent("doctor.wdklian.com.CODE_ERROR");
                intent1.putExtra("code", 403);
                ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent1);
                return;
            }
            // On success the whole list is fetched again, so each row's follow state comes from
            // the server.
            initData();

        }
    }
}
