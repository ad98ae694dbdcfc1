/*
 * Shows a paged list of records for one member, whose id comes from the fragment arguments, with
 * pull-to-refresh and load-more. Requests go through SpecicalHistoryPresenter with a time-sign
 * parameter map plus page_no, page_size and memberid, and the JSON reply arrives in
 * specicalHistoryResult. The flag bool picks the mode: true replaces the list from page 1, false
 * appends the next page. The flag notmore stops further paging once the total is reached.
 */
package doctor.wdklian.com.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SpecialHistoryBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.SpecicalHistoryPresenter;
import doctor.wdklian.com.mvp.view.SpecicalHistoryView;
import doctor.wdklian.com.ui.activity.SelectTemplateActivity;
import doctor.wdklian.com.ui.adapter.SpecialHistoryAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SpecialHistoryFragment extends BaseFragment implements SpecicalHistoryView {
    @BindView(R.id.health_list)
    RecyclerView healthList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Created in createPresenter and used by init and searchSingleList.
     */
    SpecicalHistoryPresenter presenter;
    /**
     * One-based page counter: reset to 1 on refresh and incremented before each load-more request.
     */
    private int pageNo = 1;
    private int pageSize = 10;

    /**
     * Set once the last page is reached and cleared on refresh; checked before load-more requests.
     */
    private boolean notmore = false;
    /**
     * Mode read by specicalHistoryResult, so it must be set before the matching reply is handled.
     */
    private boolean bool;

    int memberId;
    /**
     * Shared with the adapter, so changes here show after a notify call.
     */
    private List<SpecialHistoryBean.DataBean> recentVisitsBeans = new ArrayList<>();

    SpecialHistoryAdapter specialHistoryAdapter;

    @Override
    public BasePresenter createPresenter() {
        presenter = new SpecicalHistoryPresenter(this);
        return presenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_special_history;
    }

    @Override
    public void init() {
        // Needs arguments; a bundle without memberId yields 0.
        memberId = getArguments().getInt("memberId");

        specialHistoryAdapter = new SpecialHistoryAdapter(R.layout.listview_special_history, recentVisitsBeans);
        healthList.setAdapter(specialHistoryAdapter);
        healthList.setLayoutManager(new LinearLayoutManager(getActivity()));

        // First load asks for page 1 of 10 items.
        Map<String, Object> parame = AppUtils.setTimeSign();
        parame.put("page_no", pageNo);
        parame.put("page_size", pageSize);
        parame.put("memberid", memberId);
        presenter.getSingleList(SpUtil.getUUID(), parame);
        bool = true;
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });
        specialHistoryAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A first page shorter than pageSize means everything is already shown; for
                // example 7 items ends loading with no request.
                if (recentVisitsBeans.size() < pageSize) {
                    specialHistoryAdapter.loadMoreEnd();
                } else {
                    if (notmore == true) {
                        specialHistoryAdapter.loadMoreEnd();
                    } else {
                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, healthList);
        // 选择模板: the diagnosis templates
        getView().findViewById(R.id.tv_select_template).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                startActivity(new Intent(getActivity(), SelectTemplateActivity.class));
            }
        });
    }

    /**
     * Passing true restarts from page 1, and passing false asks for the next page; both send the
     * same parameter set.
     */
    public void searchSingleList(boolean bool) {
        if (bool) {
            swipeLayout.setRefreshing(true);
            pageNo = 1;
        } else {
            pageNo++;
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> parame = AppUtils.setTimeSign();
        parame.put("page_no", pageNo);
        parame.put("page_size", pageSize);
        parame.put("memberid", memberId);
        presenter.getSingleList(SpUtil.getUUID(), parame);
    }

    @Override
    public void specicalHistoryResult(String jsonresult) {
        // An empty reply or a literal empty JSON array clears the list.
        if (StringUtils.notEmpty(jsonresult) && !"[]".equals(jsonresult)) {
            SpecialHistoryBean specialHistoryBean = JSON.parseObject(jsonresult, SpecialHistoryBean.class);
            if (specialHistoryBean != null) {
                if (specialHistoryBean.getData() != null && specialHistoryBean.getData().size() > 0) {
                    // Refresh mode replaces the list but does not touch the load-more state.
                    if (bool == true) {
                        recentVisitsBeans.clear();
                        recentVisitsBeans.addAll(specialHistoryBean.getData());
                        if (recentVisitsBeans.size() > 0) {
                            specialHistoryAdapter.setNewData(recentVisitsBeans);
                        }
                    } else {
                        if (specialHistoryBean.getData() != null && specialHistoryBean.getData().size() > 0) {
                            recentVisitsBeans.addAll(specialHistoryBean.getData());
                        }
                        specialHistoryAdapter.notifyDataSetChanged();
                        // Stops paging once pages cover the total: with data_total 25 and pageSize
                        // 10, page 2 gives 5 (more to load) and page 3 gives -5 (end).
                        if ((specialHistoryBean.getData_total() - pageNo * pageSize) <= 0) {
                            //没有更多数据
                            notmore = true;
                            specialHistoryAdapter.loadMoreEnd();
                        } else {
                            notmore = false;
                            specialHistoryAdapter.loadMoreComplete();
                        }

                    }
                } else {
                    // An empty data array clears the list in refresh mode and ends loading in load-more mode.
                    if (bool) {
                        recentVisitsBeans.clear();
                        specialHistoryAdapter.notifyDataSetChanged();
                    } else {
                        notmore = true;
                        specialHistoryAdapter.loadMoreEnd();
                    }
                    swipeLayout.setRefreshing(false);
                }
            }
        } else {
            recentVisitsBeans.clear();
            specialHistoryAdapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * progressDialog is provided by BaseFragment.
     */
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    /**
     * Also stops the refresh spinner, so it ends however the request finishes.
     */
    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
        swipeLayout.setRefreshing(false);
    }

    /**
     * Errors are not shown, and the list keeps its current contents.
     */
    @Override
    public void showError(String error) {

    }
}
