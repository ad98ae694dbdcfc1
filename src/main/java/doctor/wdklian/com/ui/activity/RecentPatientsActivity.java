/*
 * Shows the doctor's recent visits in a list. init builds the list and pull-to-refresh, and both
 * the first load and every refresh go through searchData, which asks RecentPatientsPresenter for
 * the week list. The presenter answers through signsDataResult with a JSON array string that
 * replaces the whole list. hideProgressDialog also stops the refresh spinner.
 */
package doctor.wdklian.com.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.RecentVisitsBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.RecentPatientsPresenter;
import doctor.wdklian.com.mvp.view.RecentPatientsView;
import doctor.wdklian.com.ui.adapter.RecentPatientsAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 最近就诊的患者: this week's consultations of the doctor, newest first as the server sends them.
 */
public class RecentPatientsActivity extends BaseActivity implements RecentPatientsView {
    RecentPatientsPresenter presenter;
    /**
     * Filled in place by signsDataResult rather than reassigned, and handed to the adapter once in
     * init.
     */
    List<RecentVisitsBean> data = new ArrayList<>();
    RecentPatientsAdapter adapter;
    SwipeRefreshLayout swipeLayout;
    TextView tvEmpty;

    @Override
    public BasePresenter createPresenter() {
        presenter = new RecentPatientsPresenter(this);
        return presenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_recent_patients;
    }

    @Override
    public void init() {
        ((TextView) findViewById(R.id.titlebar_title)).setText("最近就诊");
        findViewById(R.id.titlebar_left).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        tvEmpty = findViewById(R.id.tv_empty);
        ListView listView = findViewById(R.id.list_view);
        adapter = new RecentPatientsAdapter(this, data);
        listView.setAdapter(adapter);
        swipeLayout = findViewById(R.id.swipeLayout);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchData();
            }
        });
        // Loads once when the screen opens. The swipe listener repeats the same request.
        searchData();
    }

    private void searchData() {
        Map<String, Object> map = AppUtils.setTimeSign();
        // The request carries the doctor id, the shop id and the user's UUID from SpUtil, together
        // with the map from setTimeSign.
        map.put("doctorId", SpUtil.getUID());
        map.put("shopId", SpUtil.getSHOP_ID());
        presenter.getWeekList(SpUtil.getUUID(), map);
    }

    @Override
    public void signsDataResult(String msg) {
        // Cleared first, so a refresh replaces the old rows instead of appending to them. For
        // example, a reply of "[]" skips parsing, the list ends empty, and tvEmpty becomes
        // visible.
        data.clear();
        if (StringUtils.notEmpty(msg) && !"[]".equals(msg)) {
            // fastjson maps each array element to a RecentVisitsBean. A null result adds nothing.
            List<RecentVisitsBean> list = JSONArray.parseArray(msg, RecentVisitsBean.class);
            if (list != null) {
                data.addAll(list);
            }
        }
        adapter.notifyDataSetChanged();
        // The empty hint shows exactly when no rows are left after the reply.
        tvEmpty.setVisibility(data.isEmpty() ? View.VISIBLE : View.GONE);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
        // The same callback ends a pull-to-refresh, so the spinner stops whichever way the load
        // started.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLongToast(msg);
    }
}
