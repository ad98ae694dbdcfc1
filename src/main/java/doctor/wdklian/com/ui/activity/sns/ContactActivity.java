/*
 * Shows the user's friends and lets the user pick one. init sets up the list and requests the full
 * friend list, and the search box resends the same request with a key filter. Tapping a row
 * returns that friend's uname with result code 4 and closes the screen. Responses arrive in
 * getRequest, which replaces the shown list with the parsed entries. The hint view is hidden while
 * the search box has text.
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
import doctor.wdklian.com.bean.ContectBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.ContectAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Description：联系人界面
 */

public class ContactActivity extends BaseActivity implements SNSBaseView {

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
    /**
     * Set by createPresenter; init and the search listener send through it, so it must exist
     * before they run.
     */
    SNSBasePresenter basePresenter;
    /**
     * Backing list shared with the adapter; it is changed in place so the adapter shows the
     * updates after notifyDataSetChanged.
     */
    List<ContectBean> searchTopicBeans = new ArrayList<>();
    ContectAdapter searchTopicAdapter;

    @Override
    public int getLayoutId() {
        // This screen uses the activity_recommend_topic layout.
        return R.layout.activity_recommend_topic;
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
        titlebarTitle.setText("联系人");
        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        searchTopicAdapter = new ContectAdapter(R.layout.item_contact, searchTopicBeans);
        rvSearch.setAdapter(searchTopicAdapter);
        rvSearch.setLayoutManager(linearLayoutManager);
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("mod", "User");
        map.put("act", "user_friend");
        // The first load has no key, so it requests every friend.
        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);

        searchTopicAdapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // position indexes searchTopicBeans directly, which matches because the adapter
                // was built over that same list.
                Intent intent = new Intent();
                intent.putExtra("contectContent", searchTopicBeans.get(position).getUname());
                // The caller receives result code 4, with the friend's uname under the
                // contectContent extra.
                setResult(4, intent);
                finish();
            }
        });
        initSearch();
    }

    private void initSearch() {
        etSearch.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action triggers a request and returning true consumes
                // it; other actions return false and get default handling.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    //隐藏键盘代码
                    AppUtils.hideKeyboard();
                    //在这里编写搜索操作
                    String search = etSearch.getText().toString();
                    // A blank query sends the unfiltered request, which restores the full friend
                    // list.
                    if (!AppUtils.isEmptyString(search)) {
                        llHint.setVisibility(View.GONE);
                        Map<String, Object> map = AppUtils.getSNSTimeSign();
                        map.put("mod", "User");
                        map.put("act", "user_friend");
                        map.put("key", search);
                        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
                    } else {
                        Map<String, Object> map = AppUtils.getSNSTimeSign();
                        map.put("mod", "User");
                        map.put("act", "user_friend");
                        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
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
                String searchTxt = etSearch.getText().toString();
                // Only toggles the hint; typing alone sends no request.
                if (!AppUtils.isEmptyString(searchTxt)) {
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
        // A result that notEmpty rejects is ignored and the list stays as it was.
        if (StringUtils.notEmpty(result)) {
            List<ContectBean> search = JSONArray.parseArray(result, ContectBean.class);
            if (search != null && search.size() > 0) {
                searchTopicBeans.clear();
                searchTopicBeans.addAll(search);
                searchTopicAdapter.notifyDataSetChanged();
            } else {
                // An empty parsed result keeps the current list on screen and only shows a toast.
                ToastUtil.showLongToast("暂无搜索结果");
            }
        }
    }

    @Override
    public void postRequest(String result) {

    }

    @Override
    public void showError(String msg) {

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
