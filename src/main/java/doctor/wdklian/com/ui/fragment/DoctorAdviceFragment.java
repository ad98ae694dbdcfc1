/*
 * Lists one patient's doctor's advice entries, newest first, in a paged pull-to-refresh list, and
 * lets the doctor add an entry through a dialog. Reads go through detailPresenter.getDoctorAdvice,
 * filtered by member_id. The shared flag bool picks whether a response replaces the list or is
 * appended, while pageNo and notmore track paging. Adding is a chain: the dialog's OK checks title
 * and content and fetches the doctor's details; getDoctorDetail posts the advice with that shop
 * id, and addDoctorAdvice closes the dialog and reloads page 1.
 */
package doctor.wdklian.com.ui.fragment;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorAdviceBean;
import doctor.wdklian.com.bean.DoctorDetailBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorDetailPresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.PatientsDetailPresenter;
import doctor.wdklian.com.mvp.view.DoctorDetailView;
import doctor.wdklian.com.mvp.view.PatientsDetailView;
import doctor.wdklian.com.ui.adapter.DoctorAdviceAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class DoctorAdviceFragment extends BaseFragment implements PatientsDetailView, DoctorDetailView {


    @BindView(R.id.recycler_view_message)
    RecyclerView recyclerView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    DoctorAdviceAdapter adapter;
    /**
     * true means the next response replaces recyBeans, false means it is appended; it is set
     * before or right after each request.
     */
    private boolean bool;
    int memberId;
    private String memberName;
    DoctorDetailPresenter presenter;
    PatientsDetailPresenter detailPresenter;
    /**
     * Backing list shared with the adapter; it is changed in place and the adapter is then
     * notified.
     */
    private List<DoctorAdviceBean.DataBean> recyBeans = new ArrayList<>();
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean notmore = false;//没有更多数据
    private AlertDialog adviceDialog;

    /**
     * Title and content from the dialog, kept in fields because they are sent only once the
     * doctor-detail response returns.
     */
    String strYzTitle;
    String strYzContent;
    protected static final int REQUEST_CODE_READ = 2;


    @Override
    public BasePresenter createPresenter() {
        // presenter fetches the doctor's own details; detailPresenter loads and adds advice and is
        // the one returned to the base class.
        presenter = new DoctorDetailPresenter(this);
        detailPresenter = new PatientsDetailPresenter(this);
        return detailPresenter;
    }

    @Override
    public void init() {
        // Expects arguments holding memberId and memberName for the patient being shown.
        memberId = getArguments().getInt("memberId");
        memberName = getArguments().getString("memberName");

        adapter = new DoctorAdviceAdapter(R.layout.listview_doctor_advice, recyBeans);
        recyclerView.setAdapter(adapter);
        recyclerView.setLayoutManager(new LinearLayoutManager(getActivity()));

        // The first page goes out with pageNo still 1; bool set next marks its response as a
        // replace.
        searchData();
        bool = true;
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull resets paging state, so load-more works again after the list ran out.
                notmore = false;
                bool = true;
                searchData(true);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Fewer rows than one page means the first page was also the last, so no request
                // is made. Example: 7 rows with pageSize 10 ends at once.
                if (recyBeans.size() < pageSize) {
                    adapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        adapter.loadMoreEnd();
                    } else {
                        // Append mode; searchData(false) advances pageNo before sending.
                        bool = false;
                        searchData(false);
                    }

                }
            }
        }, recyclerView);
    }


    /**
     * Unlike searchData(boolean), this leaves pageNo unchanged.
     */
    private void searchData() {
        Map<String, Object> timeParam = AppUtils.setTimeSign();
        timeParam.put("page_no", pageNo);
        timeParam.put("page_size", pageSize);
        timeParam.put("sort", "create_time");
        timeParam.put("dir", "DESC");

        Map<String, Object> params = AppUtils.getPageParam(timeParam, 0, "member_id", memberId, "eq", "number");

        detailPresenter.getDoctorAdvice(SpUtil.getUUID(), params);
    }

    private void searchData(boolean isOverRefresh) {

        // A refresh restarts at page 1; a load-more moves on to the next page.
        if (isOverRefresh) {
            swipeLayout.setRefreshing(true);
            pageNo = 1;
        } else {
            pageNo++;
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> timeParam = AppUtils.setTimeSign();
        timeParam.put("page_no", pageNo);
        timeParam.put("page_size", pageSize);
        timeParam.put("sort", "create_time");
        timeParam.put("dir", "DESC");

        // Wraps the paging map with an "eq" filter on member_id, so only this patient's advice
        // comes back.
        Map<String, Object> params = AppUtils.getPageParam(timeParam, 0, "member_id", memberId, "eq", "number");

        detailPresenter.getDoctorAdvice(SpUtil.getUUID(), params);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void getHealthAdvert(String result) {

    }

    @Override
    public void getDoctorDetail(String result) {
        DoctorDetailBean bean = null;
        // Without a parseable body no advice is posted.
        if (StringUtils.notEmpty(result))
            bean = JSON.parseObject(result, DoctorDetailBean.class);
        if (bean != null) {
            Map<String, Object> timeParam = AppUtils.setTimeSign();
            timeParam.put("create_time",new Date().getTime());
            // Shop id comes from the doctor-detail response and doctor id and name from stored
            // preferences; create and publish times are both the current epoch milliseconds.
            timeParam.put("shop_id", bean.getShop_id());
            timeParam.put("member_id", memberId);
            timeParam.put("member_nickname", memberName);
            timeParam.put("doctor_id", SpUtil.getUID());
            timeParam.put("doctor_name", SpUtil.getNICKNAME());
            timeParam.put("title", strYzTitle);
            timeParam.put("content", strYzContent);
            timeParam.put("publish_time",new Date().getTime());

             detailPresenter.addDoctorAdvice(SpUtil.getUUID(), timeParam);

        }
    }

    @Override
    public void getDoctorAdvice(String result) {
        if (StringUtils.notEmpty(result)&&!"[]".equals(result)){
            DoctorAdviceBean bean = JSON.parseObject(result,DoctorAdviceBean.class);
            if (bean!=null){
                if (bean.getData()!=null&&bean.getData().size()>0) {
                    // Replace path: the fetched page becomes the whole list.
                    if (bool) {
                        recyBeans.clear();
                        recyBeans.addAll(bean.getData());
                        if (recyBeans.size() > 0) {
                            adapter.setNewData(recyBeans);
                        }
                    } else {
                        recyBeans.addAll(bean.getData());
                        adapter.notifyDataSetChanged();
                        // Compares the total with the rows covered so far. Example: data_total 25
                        // and pageSize 10 give 25 - 20 = 5 > 0 on page 2, so loading continues,
                        // and 25 - 30 = -5 on page 3, so loading ends.
                        if ((bean.getData_total() - pageNo * pageSize) <= 0) {
                            notmore=true;
                            adapter.loadMoreEnd();

                        } else {
                            notmore=false;
                            adapter.loadMoreComplete();
                        }
                    }
                }else{
                    // On a refresh, an empty data array clears whatever was shown before.
                    if (bool) {
                        recyBeans.clear();
                        adapter.notifyDataSetChanged();
                    } else {
                        // An empty page while appending marks the end of the data.
                        notmore = true;
                        adapter.loadMoreEnd();
                    }
                    swipeLayout.setRefreshing(false);
                }
            }
        }else{
            // An empty or "[]" body clears the list in either mode.
            recyBeans.clear();
            adapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void getMembersNum(String result) {

    }

    @Override
    public void editDoctorDetail(String result) {

    }

    @Override
    public void getDoctorMessage(String result) {

    }

    @Override
    public void addDoctorMessage(String result) {

    }

    /**
     * Builds a new dialog on each call and keeps it in adviceDialog so addDoctorAdvice can dismiss
     * it after saving.
     */
    public void showNotiDialog() {

        AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        View view = LayoutInflater.from(getActivity()).inflate(R.layout.dialog_send_advice, null);
        builder.setView(view);

        TextView tvOk = (TextView) view.findViewById(R.id.tv_ok);
        TextView tvCancel = (TextView) view.findViewById(R.id.tv_cancel);
        ClearEditText et_title = (ClearEditText) view.findViewById(R.id.et_title);
        ClearEditText et_content = (ClearEditText) view.findViewById(R.id.et_content);
        adviceDialog = builder.create();
        tvOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Both fields must be non-empty; the title is checked first, a toast names the
                // missing one and the dialog stays open.
                strYzTitle = et_title.getText().toString();
                strYzContent = et_content.getText().toString();
                if (StringUtils.isEmpty(strYzTitle)) {
                    ToastUtil.showLongToast("请填写医嘱标题");
                    return;
                }
                if (StringUtils.isEmpty(strYzContent)) {
                    ToastUtil.showLongToast("请填写医嘱内容");
                    return;
                }

                Map<String, Object> timeParam = AppUtils.setTimeSign();
                // Nothing is posted yet: the advice is sent from getDoctorDetail once the shop id
                // is known.
                presenter.getDoctorDetail(SpUtil.getUUID(), timeParam);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                adviceDialog.dismiss();
            }
        });
        adviceDialog.show();
    }

    @Override
    public void addDoctorAdvice(String result) {
        // Runs only after the dialog's OK chain, so adviceDialog is set; the list then reloads
        // from page 1 in replace mode.
        adviceDialog.dismiss();
        bool = true;
        pageNo = 1;
        notmore = false;
        searchData();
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
        return R.layout.fragment_doctor_advice;
    }


    @OnClick(R.id.tv_send_advice)
    public void onClick(View view) {
        // Only the send button is routed here, through the view binding.
        switch (view.getId()) {
            case R.id.tv_send_advice:
                showNotiDialog();
                break;
        }
    }
}
