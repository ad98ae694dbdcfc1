/*
 * Lets the user pick a topic, returning the chosen text to the caller with result code 3 under the
 * extra topicContent. init loads a list through the Weibo module's search_topic action and shows
 * it in a vertical list. Tapping a row returns that row's topic_name; the keyboard's search action
 * returns whatever was typed, even when nothing was typed. getRequest handles every response by
 * refilling the shared searchTopicBeans list that the adapter draws. A text watcher shows the hint
 * overlay only while the search box is empty.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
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

import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SearchTopicBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.RecommendTopicAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class RecommendTopicActivity extends BaseActivity implements SNSBaseView {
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
    SNSBasePresenter basePresenter;

    RecommendTopicAdapter searchTopicAdapter;
    /**
     * The adapter holds this same list object, so getRequest refills it in place rather than
     * replacing it.
     */
    List<SearchTopicBean> searchTopicBeans = new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("推荐话题");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchTopicAdapter = new RecommendTopicAdapter(R.layout.item_topic_recommend, searchTopicBeans);
        rvSearch.setAdapter(searchTopicAdapter);
        rvSearch.setLayoutManager(linearLayoutManager);
        Map<String, Object> params = AppUtils.getSNSTimeSign();
        params.put("mod", "Weibo");
        params.put("act", "search_topic");
        // This request has no key parameter, unlike the search request that the keyboard action
        // sends.
        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), params);
        searchTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                Intent intent=new Intent();
                // position indexes searchTopicBeans directly, which lines up with the rows because
                // the adapter draws that same list.
                intent.putExtra("topicContent",searchTopicBeans.get(position).getTopic_name());
                // Result code 3 and the topicContent extra are how the chosen topic reaches the
                // starting activity, so both must match what that activity reads.
                setResult(3,intent);
                finish();
            }
        });
        initSearch();

    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView view, int actionId, KeyEvent keyEvent) {
                // Only the IME search action is handled here; returning false for any other action
                // lets the EditText apply its default behaviour.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String string = etSearch.getText().toString();

                    // A non-empty query hides the hint and is sent as key; an empty box repeats
                    // the request without a key.
                    if (!AppUtils.isEmptyString(string)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, Object> params1 = AppUtils.getSNSTimeSign();
                        params1.put("mod", "Weibo");
                        params1.put("act", "search_topic");
                        params1.put("key", string);
                        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), params1);
                    } else {
                        Map<String, Object> params1 = AppUtils.getSNSTimeSign();
                        params1.put("mod", "Weibo");
                        params1.put("act", "search_topic");
                        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), params1);
                    }
                    // The activity finishes right after sending the request, so the caller
                    // receives the typed text rather than any server result; for an empty box that
                    // is an empty string.
                    Intent intent=new Intent();
                    intent.putExtra("topicContent",string);
                    setResult(3,intent);
                    finish();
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
                // Runs after every edit, so the hint follows the box's current contents: hidden
                // once any text is typed, shown again when the box is cleared.
                String string = etSearch.getText().toString();
                if (!AppUtils.isEmptyString(string)) {
                    llHint.setVisibility(View.GONE);
                } else {
                    llHint.setVisibility(View.VISIBLE);
                }
            }
        });
    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getRequest(String result) {
        // A result with no items leaves the previous list on screen and only shows a long toast;
        // an empty result string does nothing at all.
        if (StringUtils.notEmpty(result)) {
            List<SearchTopicBean> searchTopicBeans1 = JSONArray.parseArray(result, SearchTopicBean.class);
            if (searchTopicBeans1 != null && searchTopicBeans1.size() > 0) {
                searchTopicBeans.clear();
                searchTopicBeans.addAll(searchTopicBeans1);
                searchTopicAdapter.notifyDataSetChanged();
            } else {
                ToastUtil.showLongToast("暂无搜索结果");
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
    public void showError(String errorMsg) {

    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        // The layout must contain every view id that the binding class looks up.
        return R.layout.activity_recommend_topic;
    }
}
