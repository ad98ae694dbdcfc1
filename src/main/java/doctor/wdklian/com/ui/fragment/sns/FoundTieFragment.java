/*
 * Builds a post discovery page from one "recommend_topic" reply: its commend part fills rvHot and
 * its my part fills rvFocus, both inside llAll. A search box sends "search_topic" with the typed
 * key; a non-empty hit list refills myBeans, hides llAll and shows rvSearch. rvFocus and rvSearch
 * use two adapters over the same myBeans list, so a search also overwrites what rvFocus holds
 * until the next recommend reply restores it and switches back to llAll. Pull-to-refresh and an
 * empty search both re-send the recommend request, and tv_all opens HotTieActivity.
 */
package doctor.wdklian.com.ui.fragment.sns;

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
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.WeibaReTieBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.activity.sns.HotTieActivity;
import doctor.wdklian.com.ui.adapter.WeibaHotTieAdapter;
import doctor.wdklian.com.ui.adapter.WeibaMyFoucesTieAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoundTieFragment extends BaseFragment implements SNSBaseView {
    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rv_focus)
    RecyclerView rvFocus;
    @BindView(R.id.refrensh)
    SwipeRefreshLayout refrensh;
    @BindView(R.id.et_search)
    EditText etSearch;
    @BindView(R.id.ll_hint)
    LinearLayout llHint;
    @BindView(R.id.fl_search)
    FrameLayout flSearch;
    @BindView(R.id.rv_search)
    RecyclerView rvSearch;
    @BindView(R.id.ll_all)
    LinearLayout llAll;
    WeibaHotTieAdapter weibaHotAdapter;
    WeibaMyFoucesTieAdapter weibaMyFoucesTieAdapter;
    WeibaMyFoucesTieAdapter weibaSearchAdapter;
    /**
     * Backs both weibaMyFoucesTieAdapter and weibaSearchAdapter, so every change to it must notify
     * both adapters.
     */
    List<WeibaReTieBean.MyBean> myBeans = new ArrayList<>();
    /**
     * Backs only the rvHot adapter and is filled only from the recommend reply.
     */
    List<WeibaReTieBean.CommendBean> commendBeans = new ArrayList<>();
    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        // Stored in the field because initData and the search listener call basePresenter, so it
        // must exist before init runs.
        return basePresenter;
    }

    SNSBasePresenter basePresenter;
    @Override
    public void init() {
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        weibaHotAdapter = new WeibaHotTieAdapter(R.layout.item_weiba_detail, commendBeans);
        rvHot.setAdapter(weibaHotAdapter);
        rvHot.setLayoutManager(manager);

        LinearLayoutManager manager1 = new LinearLayoutManager(mContext);
        manager1.setOrientation(LinearLayoutManager.VERTICAL);
        // rvFocus and rvSearch each get their own adapter over myBeans, and both are notified.
        weibaMyFoucesTieAdapter = new WeibaMyFoucesTieAdapter(R.layout.item_weiba_detail, myBeans);
        rvFocus.setAdapter(weibaMyFoucesTieAdapter);
        rvFocus.setLayoutManager(manager1);

        LinearLayoutManager manager2 = new LinearLayoutManager(mContext);
        manager2.setOrientation(LinearLayoutManager.VERTICAL);
        weibaSearchAdapter = new WeibaMyFoucesTieAdapter(R.layout.item_weiba_detail, myBeans);
        rvSearch.setAdapter(weibaSearchAdapter);
        rvSearch.setLayoutManager(manager2);
        // The first load is sent only after all three adapters exist, because postRequest notifies
        // each of them.
        initData();
        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // Search listeners are attached after the first load has been requested; they need only
        // etSearch, llHint and basePresenter.
        initSearch();
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
                // Only the keyboard search action is consumed by returning true; any other action
                // returns false and gets default handling.
                if (i == EditorInfo.IME_ACTION_SEARCH) {
                    AppUtils.hideKeyboard();
                    String trim = etSearch.getText().toString();
                    if (!AppUtils.isEmptyString(trim)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, Object> stringObjectMap = AppUtils.getSNSTimeSign();
                        stringObjectMap.put("mod","Weiba");
                        stringObjectMap.put("act","search_topic");
                        stringObjectMap.put("key",trim);
                        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), stringObjectMap);
                    } else {
                        // An empty query reloads the recommendations, whose reply brings llAll
                        // back and hides rvSearch.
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
                String trim = etSearch.getText().toString();
                // The hint stays visible only while the box is empty and hides as soon as any text
                // is typed.
                if (AppUtils.isEmptyString(trim)) {
                    llHint.setVisibility(View.VISIBLE);
                } else {
                    llHint.setVisibility(View.GONE);
                }
            }
        });
    }

    private void initData() {
        Map<String, Object> stringObjectMap = AppUtils.getSNSTimeSign();
        stringObjectMap.put("mod","Weiba");
        stringObjectMap.put("act","recommend_topic");
        basePresenter.postRequest("api.php?app=api",  SpUtil.getUUID(), stringObjectMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_fonud_tie;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void postRequest(String result) {
        if (StringUtils.notEmpty(result)) {
            WeibaReTieBean weibaReTieBean = JSON.parseObject(result, WeibaReTieBean.class);
            // The shared list is cleared here and both adapters are notified, since rvSearch and
            // rvFocus both draw it.
            myBeans.clear();
            // Any recommend reply switches the page back from search results to the recommendation
            // view.
            llAll.setVisibility(View.VISIBLE);
            rvSearch.setVisibility(View.GONE);
            // A null or empty my part leaves myBeans empty rather than keeping stale search hits.
            if (weibaReTieBean.getMy() != null && weibaReTieBean.getMy().size() > 0) {
                myBeans.addAll(weibaReTieBean.getMy());
            }
            weibaMyFoucesTieAdapter.notifyDataSetChanged();
            weibaSearchAdapter.notifyDataSetChanged();
            commendBeans.clear();
            if (weibaReTieBean.getCommend() != null && weibaReTieBean.getCommend().size() > 0) {
                commendBeans.addAll(weibaReTieBean.getCommend());
            }
            weibaHotAdapter.notifyDataSetChanged();
            // The spinner is cleared only inside the non-empty branch, so an empty reply leaves it
            // running.
            refrensh.setRefreshing(false);
        }
    }

    @Override
    public void getRequest(String result) {
        if (StringUtils.notEmpty(result)) {
            List<WeibaReTieBean.MyBean> myBeans1 = JSONArray.parseArray(result, WeibaReTieBean.MyBean.class);
            // An empty or null hit list changes nothing, so the earlier content and views stay on
            // screen.
            if (myBeans1 != null && myBeans1.size() > 0) {
                myBeans.clear();
                myBeans.addAll(myBeans1);
                // Hits replace myBeans and the page switches from llAll to rvSearch until the next
                // recommend reply.
                llAll.setVisibility(View.GONE);
                rvSearch.setVisibility(View.VISIBLE);
                weibaMyFoucesTieAdapter.notifyDataSetChanged();
                weibaSearchAdapter.notifyDataSetChanged();
            }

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
    public BaseView createView() {
        return this;
    }

    @OnClick(R.id.tv_all)
    public void onClick() {
        // Wired to tv_all by the binding class rather than by a listener in this fragment.
        startActivity(new Intent(getActivity(), HotTieActivity.class));
    }
}
