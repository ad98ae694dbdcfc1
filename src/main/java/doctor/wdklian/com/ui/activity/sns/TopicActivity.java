/*
 * Shows community topics in two lists, hot (commends) and current (lists), and lets the user
 * search them, with results in a third list. init wires each RecyclerView to an adapter over one
 * of the field lists, then requests all topics. The search box sends a search_topic query whenever
 * it holds text and requests all_topic again when it is cleared. The activity returns itself as
 * the view; its postRequest callback parses an AllTopicBean overview and its getRequest callback
 * parses a SearchTopicBean array. Each callback refills its lists and swaps which of llShow and
 * rvSearch is visible.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.AllTopicBean;
import doctor.wdklian.com.bean.SearchTopicBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.HotTopicAdapter;
import doctor.wdklian.com.ui.adapter.NowTopicAdapter;
import doctor.wdklian.com.ui.adapter.SearchTopicAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class TopicActivity extends BaseActivity implements SNSBaseView {
    /**
     * This field is set only in createPresenter, and init and the search listeners call it, so
     * they rely on createPresenter having run first.
     */
    SNSBasePresenter basePresenter;


    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.tv_hot)
    TextView tvHot;
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.tv_now)
    TextView tvNow;
    @BindView(R.id.rv_now)
    RecyclerView rvNow;
    @BindView(R.id.ll_show)
    LinearLayout llShow;

    HotTopicAdapter hotTopicAdapter;
    NowTopicAdapter nowTopicAdapter;
    SearchTopicAdapter searchTopicAdapter;

    /**
     * These backing lists are handed to the three adapters in init. The response callbacks clear
     * and refill them, then notify the matching adapter.
     */
    List<AllTopicBean.CommendsBean> commendsBeansBig = new ArrayList<>();
    List<AllTopicBean.ListsBean> listsBeansBig = new ArrayList<>();
    List<SearchTopicBean> searchTopicBeans = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("话题");
        // Each RecyclerView gets its own LinearLayoutManager, because one layout manager instance
        // can serve only one RecyclerView.
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        hotTopicAdapter = new HotTopicAdapter(R.layout.item_topic_list, commendsBeansBig);
        rvHot.setAdapter(hotTopicAdapter);
        rvHot.setLayoutManager(layoutManager);

        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        nowTopicAdapter = new NowTopicAdapter(R.layout.item_topic_list, listsBeansBig);
        rvNow.setAdapter(nowTopicAdapter);
        rvNow.setLayoutManager(layoutManager1);

        LinearLayoutManager layoutManager2 = new LinearLayoutManager(mContext);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);
        searchTopicAdapter = new SearchTopicAdapter(R.layout.item_topic_search, searchTopicBeans);
        rvSearch.setAdapter(searchTopicAdapter);
        rvSearch.setLayoutManager(layoutManager2);
        // Every request starts from a fresh map from AppUtils.getSNSTimeSign, then adds mod and
        // act to choose the action. all_topic goes through postRequest, while search_topic goes
        // through getRequest along with the typed key.
        Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
        timeSign.put("mod", "Weibo");
        timeSign.put("act", "all_topic");
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
        initSearch();
    }

    private void initSearch() {
        // On the keyboard's search action, the keyboard is hidden and the text decides the
        // request: non-empty text hides the hint and searches for that text, and empty text
        // reloads all topics. Returning true consumes the search action; any other action returns
        // false and is left to default handling.
        etSearch.setOnEditorActionListener((v, actionId, event) -> {
            // 3 = EditorInfo.IME_ACTION_SEARCH
            if (actionId == 3) {
                AppUtils.hideKeyboard();
                String key = etSearch.getText().toString();
                if (!AppUtils.isEmptyString(key)) {

                    llHint.setVisibility(View.GONE);
                    Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                    timeSign.put("mod", "Weibo");
                    timeSign.put("act", "search_topic");
                    timeSign.put("key", key);
                    basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
                } else {
                    Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                    timeSign.put("mod", "Weibo");
                    timeSign.put("act", "all_topic");
                    basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
                }
                return true;
            }
            return false;
        });

        etSearch.addTextChangedListener(new TextWatcher() {

            @Override
            public void afterTextChanged(Editable arg0) {
                String key = etSearch.getText().toString();
                if (!AppUtils.isEmptyString(key)) {
                    llHint.setVisibility(View.GONE);
                } else
                    llHint.setVisibility(View.VISIBLE);

                if (StringUtils.notEmpty(key)) {
                    Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                    timeSign.put("mod", "Weibo");
                    timeSign.put("act", "search_topic");
                    timeSign.put("key", key);
                    basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
                } else {
                    AppUtils.hideSoftKeyboard(TopicActivity.this, etSearch);
                    Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                    timeSign.put("mod", "Weibo");
                    timeSign.put("act", "all_topic");
                    basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count,
                                          int after) {

            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before,
                                      int count) {

            }
        });

    }


    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_topic;
    }

    /**
     * Returns RxLifecycle's bindToLifecycle transformer, which ends a bound stream at the
     * lifecycle event that matches the one it was subscribed in.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void postRequest(String response) {
        // An empty response is ignored and leaves the screen as it was. Otherwise the topic lists
        // are shown in place of the search results and refilled. Each section heading shows only
        // when its list is non-empty; for example, a null commends list clears the hot list and
        // hides tvHot.
        if (StringUtils.notEmpty(response)) {
            llShow.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            AllTopicBean allTopicBeans = JSON.parseObject(response, AllTopicBean.class);
            commendsBeansBig.clear();
            if (allTopicBeans.getCommends() != null && allTopicBeans.getCommends().size() > 0)
                commendsBeansBig.addAll(allTopicBeans.getCommends());
            hotTopicAdapter.notifyDataSetChanged();
            if (allTopicBeans.getCommends() != null && allTopicBeans.getCommends().size() > 0) {
                tvHot.setVisibility(View.VISIBLE);
            } else tvHot.setVisibility(View.GONE);

            listsBeansBig.clear();
            if (allTopicBeans.getLists() != null && allTopicBeans.getLists().size() > 0)
                listsBeansBig.addAll(allTopicBeans.getLists());
            nowTopicAdapter.notifyDataSetChanged();
            if (allTopicBeans.getLists() != null && allTopicBeans.getLists().size() > 0) tvNow.setVisibility(View.VISIBLE);
            else tvNow.setVisibility(View.GONE);
        }

    }

    @Override
    public void getRequest(String response) {
        if (StringUtils.notEmpty(response)) {
            // A null or empty result array shows a no-results toast and leaves the current view
            // untouched, so earlier search results or topic lists stay on screen. A non-empty
            // array replaces the search list and shows it in place of llShow.
            List<SearchTopicBean> searchTopicBeans1 = JSONArray.parseArray(response, SearchTopicBean.class);
            if (searchTopicBeans1 != null && searchTopicBeans1.size() > 0) {
                llShow.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                searchTopicBeans.clear();
                searchTopicBeans.addAll(searchTopicBeans1);
                searchTopicAdapter.notifyDataSetChanged();
            } else ToastUtil.showLongToast("暂无搜索结果");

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
