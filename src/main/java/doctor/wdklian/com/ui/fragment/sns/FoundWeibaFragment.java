/*
 * Shows the list of weiba entries from the SNS API, lets the user follow or unfollow one from an
 * item's child view, and searches the entries by keyword from the search box. Every request goes
 * through SNSBasePresenter. The full list is fetched with postRequest and its reply arrives in
 * postRequest, while follow toggles and searches are both sent with getRequest and their replies
 * arrive in getRequest. All replies rewrite, in place, the one list the adapter holds, then notify
 * the adapter. A successful follow toggle starts a fresh full-list fetch so the follow flags on
 * screen are current.
 */
package doctor.wdklian.com.ui.fragment.sns;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.AllWeibaBean;
import doctor.wdklian.com.bean.SNSBaseBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.AllWeiBaAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Lists weiba entries with follow toggling and keyword search. Follow and search replies both
 * arrive in getRequest and are told apart by their JSON shape. The full list always arrives in postRequest.
 */
public class FoundWeibaFragment extends BaseFragment implements SNSBaseView {

    /**
     * View fields filled by FoundWeibaFragment_ViewBinding from the fragment layout and set back
     * to null when it unbinds.
     */
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.refrensh)
    SwipeRefreshLayout refrensh;

    /**
     * Set in createPresenter; init and every listener call it, so it must be assigned before init
     * runs.
     */
    SNSBasePresenter basePresenter;
    AllWeiBaAdapter allWeiBaAdapter;
    /**
     * The same instance is handed to the adapter, so replies must clear and refill it rather than
     * assign a new list, or the adapter keeps showing the old one.
     */
    List<AllWeibaBean> weibaPostBeansbig = new ArrayList<>();

    /**
     * Latest text of the search box, rewritten by both the search action and the text watcher.
     */
    String etSearchStr;

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public void init() {
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        allWeiBaAdapter = new AllWeiBaAdapter(R.layout.item_weiba_join, weibaPostBeansbig);
        rvRecommend.setAdapter(allWeiBaAdapter);
        rvRecommend.setLayoutManager(linearLayoutManager);

        // Loads the full list once on start; pull to refresh repeats the same request.
        initData();
        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // The click position indexes this list directly, which holds because the adapter
                // was built on this list.
                AllWeibaBean item = weibaPostBeansbig.get(position);
                Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                timeSign.put("mod", "Weiba");
                // A following value of 1 sends unFollowWeiba; any other value, such as 0, sends
                // doFollowWeiba.
                if (item.getFollowing() == 1) {
                    timeSign.put("act", "unFollowWeiba");
                } else {
                    timeSign.put("act", "doFollowWeiba");
                }
                timeSign.put("weiba_id", item.getWeiba_id());
                // The status reply lands in getRequest, which reloads the full list when the
                // status is 1.
                basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
            }
        });

        initSearch();
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action is consumed; returning false for other actions
                // leaves them to the default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard();
                    etSearchStr = etSearch.getText().toString();
                    // A non-empty keyword runs findWeiba; an empty one restores the full list
                    // through initData instead of searching.
                    if (!AppUtils.isEmptyString(etSearchStr)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
                        timeSign.put("mod", "Weiba");
                        timeSign.put("act", "findWeiba");
                        timeSign.put("key", etSearchStr);
                        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
                    } else {
                        initData();
                    }
                    return true;
                }
                return false;
            }
        });
        etSearch.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int i1, int i2) {

            }

            @Override
            public void afterTextChanged(Editable editable) {
                // Hides the hint whenever the box has text and shows it again once the box is
                // emptied, without sending any request.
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
     * Requests the all_wieba list; postRequest replaces the shown list with the reply.
     */
    private void initData() {
        Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
        timeSign.put("mod", "Weiba");
        timeSign.put("act", "all_wieba");
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);

    }


    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void postRequest(String data) {
        // An empty reply is ignored, leaving the list and the refresh indicator as they were.
        if (StringUtils.notEmpty(data)) {
            List<AllWeibaBean> weibaPostBeans = JSONArray.parseArray(data, AllWeibaBean.class);
            // Clearing first means a reply that parses to null or an empty array empties the shown
            // list.
            weibaPostBeansbig.clear();
            if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                weibaPostBeansbig.addAll(weibaPostBeans);
            }
            allWeiBaAdapter.notifyDataSetChanged();
            refrensh.setRefreshing(false);
        }
    }

    @Override
    public void getRequest(String data) {
        if (StringUtils.notEmpty(data)) {
            // Follow replies are status objects; search replies are arrays.
            if (!data.trim().startsWith("[")) {
                SNSBaseBean baseBean = JSON.parseObject(data, SNSBaseBean.class);
                if (baseBean != null) {
                    // Status 1 means the toggle succeeded and the list is fetched again so the
                    // follow flags update; any other status shows the server message as a toast.
                    if (baseBean.getStatus() == 1) {
                        initData();
                    } else {
                        ToastUtil.showLongToast(baseBean.getMsg());
                    }
                }
            } else {
                // search result: the second element of the array holds the matching weiba list
                List<Object> baseBeen = JSONArray.parseArray(data, Object.class);
                List<AllWeibaBean> allWeibaBeans = new ArrayList<>();
                allWeibaBeans.clear();
                // An array with fewer than two elements yields no results, so the shown list ends
                // up empty.
                if (baseBeen != null && baseBeen.size() > 1) {
                    // The element comes back as a generic object, so it is serialized to JSON
                    // again and parsed a second time to get typed beans.
                    List<AllWeibaBean> weibaPostBeans = JSONArray.parseArray(JSON.toJSONString(baseBeen.get(1)), AllWeibaBean.class);
                    if (weibaPostBeans != null && weibaPostBeans.size() > 0) {
                        allWeibaBeans.addAll(weibaPostBeans);
                    }
                }
                // Search results replace the full list; a search matching nothing leaves the list
                // empty.
                weibaPostBeansbig.clear();
                if (allWeibaBeans.size() > 0) {
                    weibaPostBeansbig.addAll(allWeibaBeans);
                }
                allWeiBaAdapter.notifyDataSetChanged();
            }
            // Stops the pull-to-refresh spinner for both status and search replies.
            refrensh.setRefreshing(false);
        }
    }

    @Override
    public void showError(String msg) {

    }

    /**
     * progressDialog is declared in a superclass.
     */
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    /**
     * The fragment itself is the view the presenter reports to.
     */
    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found_weiba;
    }
}
