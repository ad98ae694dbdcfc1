/*
 * Shows a paged list of health-education entries in a RecyclerView with pull-to-refresh and
 * load-more. init builds the adapter, requests page 1 through the presenter and installs both
 * listeners; refresh and load-more go through searchData, which sets pageNo and sends the same
 * request again. Replies come back in getHealthAdvert, which parses the JSON and either replaces
 * or extends recyBeans. Two shared flags drive that choice: bool picks replace or append, and
 * notmore stops further load-more once the server's total has been reached.
 */
package doctor.wdklian.com.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.HealthEducationBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.PatientsDetailPresenter;
import doctor.wdklian.com.mvp.view.PatientsDetailView;
import doctor.wdklian.com.ui.adapter.HealthEducationAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class HealthEducationFragment extends BaseFragment implements PatientsDetailView {
    @BindView(R.id.health_list)
    RecyclerView healthList;

    HealthEducationAdapter adapter;
    /**
     * The adapter is built on this same list instance, which is cleared and refilled in place, so
     * a notify call is enough to show changes.
     */
    private List<HealthEducationBean.HealthEducationBeanChildBean> recyBeans = new ArrayList<>();
    int memberId;
    PatientsDetailPresenter patientsDetailPresenter;
    //下拉刷新
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    //当前页码
    private int pageNo = 1;
    //当前页size
    private int pageSize = 10;
    /**
     * Set once a reply shows the total count is reached; the load-more listener checks it, and a
     * refresh clears it.
     */
    private boolean notmore = false;
    /**
     * True when the next reply should replace the list (first page or refresh); false when it
     * should be appended (load-more).
     */
    private boolean bool;

    @Override
    public int getLayoutId() {
        return R.layout.fragment_health_education;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field so init and searchData can call getHealthAdvert without casting the base
        // presenter.
        patientsDetailPresenter = new PatientsDetailPresenter(this);
        return patientsDetailPresenter;
    }

    @Override
    public void init() {
        adapter = new HealthEducationAdapter(R.layout.listview_health_education, recyBeans);
        healthList.setAdapter(adapter);
        healthList.setLayoutManager(new LinearLayoutManager(getActivity()));
        // Request parameters start from the map AppUtils.setTimeSign returns, then add paging plus
        // sorting by create_time, newest first.
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("page_no", pageNo);
        map.put("page_size", pageSize);
        map.put("sort", "create_time");
        map.put("dir", "DESC");
        patientsDetailPresenter.getHealthAdvert(SpUtil.getUUID(),map);
        // The first load counts as a refresh, so its reply replaces the list rather than
        // appending.
        bool = true;
        /**
         * 设置下拉刷新
         */
        swipeLayout.setOnRefreshListener(
                new SwipeRefreshLayout.OnRefreshListener() {
                    @Override
                    public void onRefresh() {
                        notmore = false;
                        bool = true;
                        searchData(true);
                    }
                });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer items than one page means no next page can exist; for example, 7 items
                // with pageSize 10 ends load-more without a request.
                if (recyBeans.size() < pageSize) {
                    adapter.loadMoreEnd();//不能翻页
                } else {
                    if (notmore) {
                        adapter.loadMoreEnd();//不能翻页
                    } else {
                        // Cleared before searchData so the coming reply is appended and the
                        // end-of-data check runs.
                        bool = false;
                        searchData(false);
                    }
                }
            }
        }, healthList);
    }

    /**
     * fg true restarts at page 1; fg false moves to the next page. For example, after pages 1 and
     * 2 have loaded, a load-more asks for page_no 3.
     */
    private void searchData(boolean fg) {
        if (fg) {
            swipeLayout.setRefreshing(true);
            pageNo = 1;
        } else {
            pageNo++;
        }
        // This runs on both paths, so the refresh spinner is hidden again before the request is
        // even sent.
        swipeLayout.setRefreshing(false);
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("page_no", pageNo);
        map.put("page_size", pageSize);
        map.put("sort", "create_time");
        map.put("dir", "DESC");
        patientsDetailPresenter.getHealthAdvert(SpUtil.getUUID(),map);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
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
    public void addDoctorAdvice(String result) {

    }

    @Override
    public void getDoctorAdvice(String result) {

    }

    @Override
    public void addDoctorMessage(String result) {

    }

    @Override
    public void getDoctorMessage(String result) {

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getHealthAdvert(String result) {
        // An empty string or a literal "[]" is treated as no data and goes to the final branch.
        if (StringUtils.notEmpty(result) && !"[]".equals(result)) {
            HealthEducationBean recBean = JSON.parseObject(result, HealthEducationBean.class);
            if (recBean != null) {
                if (recBean.getData() != null) {
                    if (bool) {
                        recyBeans.clear();
                        recyBeans.addAll(recBean.getData());
                        if (recyBeans.size() > 0) {
                            adapter.setNewData(recyBeans);
                        }
                    } else {
                        recyBeans.addAll(recBean.getData());
                        adapter.notifyDataSetChanged();
                        // The end is reached when the pages fetched cover data_total. For example,
                        // with 25 items: after page 2, 25 - 20 = 5, so more remains; after page 3,
                        // 25 - 30 = -5, so notmore is set.
                        if ((recBean.getData_total() - (pageNo * pageSize)) <= 0) {
                            notmore = true;
                            adapter.loadMoreEnd();
                        } else {
                            notmore = false;
                            adapter.loadMoreComplete();
                        }
                    }
                } else {
                    // No data array: a refresh empties the list, while a load-more marks the end.
                    if (bool) {
                        recyBeans.clear();
                    } else {
                        notmore = true;
                        adapter.loadMoreEnd();
                    }
                    adapter.notifyDataSetChanged();
                    swipeLayout.setRefreshing(false);
                }
            }
        } else {
            // An empty reply empties the list whether it came from a refresh or a load-more.
            recyBeans.clear();
            adapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }
    }
}
