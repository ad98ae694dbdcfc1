/*
 * Shows the doctor's patient groups in a pull-to-refresh list and lets the user add, rename,
 * delete or open a group. Every request goes through DoctorGroupPresenter. The add, update and
 * delete result callbacks each call searchData, so the list is reloaded from the server after
 * every change. doctorGroupResult rebuilds the shared data list that GroupingAdapter reads, and
 * puts a locally made "默认分组" (default group) entry at index 0. Tapping an item opens
 * DefaultGroupActivity with that group and the whole list.
 */
package doctor.wdklian.com.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONObject;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorGroupBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorGroupPresenter;
import doctor.wdklian.com.mvp.view.DoctorGroupView;
import doctor.wdklian.com.ui.activity.DefaultGroupActivity;
import doctor.wdklian.com.ui.activity.RecentPatientsActivity;
import doctor.wdklian.com.ui.adapter.GroupingAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class MyPatientsFragment extends BaseFragment implements AdapterView.OnItemClickListener,DoctorGroupView {

    @BindView(R.id.listview_menu_list)
    ListView listviewMenuList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Passed to the adapter once in init as -1 and never changed here.
     */
    private  int mExpandedMenuPos = -1;
    /**
     * The adapter is given this same list instance. Results change it in place and then call
     * notifyDataSetChanged, so reassigning the field would leave the adapter showing the old list.
     */
    List<DoctorGroupBean> data=new ArrayList<>();
    GroupingAdapter groupingAdapter;
     DoctorGroupPresenter presenter;
     String etCmmstr;
    @Override
    public BasePresenter createPresenter() {
        // The presenter is also kept in a field, because the adapter listeners and searchData call
        // it directly.
        return  presenter = new DoctorGroupPresenter(this);
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my_patients;
    }

    @Override
    public void init() {
        // The adapter exists before searchData runs, so the result callback always has an adapter
        // to notify.
        groupingAdapter = new GroupingAdapter(getActivity(), data, mExpandedMenuPos);
        listviewMenuList.setAdapter(groupingAdapter);
        listviewMenuList.setOnItemClickListener(this);
        searchData();
        listviewMenuList.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
            }
            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Refresh is enabled only while the first row sits fully at the top; otherwise a
                // downward drag in a scrolled list would start a refresh instead of scrolling up.
                // With no child rows, refresh stays disabled.
                boolean enable = false;
                if (listviewMenuList != null && listviewMenuList.getChildCount() > 0) {
                    // check if the first item of the list is visible
                    boolean firstItemVisible = listviewMenuList.getFirstVisiblePosition() == 0;
                    // check if the top of the first item is visible
                    boolean topOfFirstItemVisible = listviewMenuList.getChildAt(0).getTop() == 0;
                    // enabling or disabling the refresh layout
                    enable = firstItemVisible && topOfFirstItemVisible;
                }
                swipeLayout.setEnabled(enable);
            }
        });
        groupingAdapter.setOnGroupingListener(new GroupingAdapter.GroupingListener() {
            @Override
            public void onDeleteClick(String id) {
                // AppUtils.setTimeSign supplies the base parameter map, and each request adds its
                // own fields to it.
                Map<String, Object> map = AppUtils.setTimeSign();
                presenter.deleteDoctorGroup(id,SpUtil.getUUID(), map);
            }

            @Override
            public void onUpdateClick(int id, String groupName) {
                // An update sends the full group record: the new name, its id, the shop and member
                // ids, and the current time as create_time.
                Map<String, Object> map = AppUtils.setTimeSign();
                map.put("create_time", System.currentTimeMillis());
                map.put("create_member_id", SpUtil.getUID());
                map.put("group_name", groupName);
                map.put("id", id);
                map.put("shop_id", SpUtil.getSHOP_ID());
                presenter.putDoctorGroup(id,SpUtil.getUUID(), map);
            }

        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchData();
            }
        });
    }


    @Override
    public void onResume() {
        super.onResume();
    }

    /**
     * Asks for page 1 with a page size of 100000, so all groups arrive in one response and no
     * paging is handled.
     */
    private void searchData() {
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("page_no", 1);
        map.put("page_size", 100000);
        map.put("shop_id",SpUtil.getSHOP_ID());
        // Builds the presenter if the field is still null, so the request never goes through a
        // null reference.
        if(presenter==null){
            presenter = new DoctorGroupPresenter(this);
        }
        presenter.getDoctorGroup(SpUtil.getUUID(), map);
    }



    @Override
    public void showError(String msg) {

    }

    /**
     * 添加分组
     */
    private void showAddDialog() {
        final AlertDialog.Builder builder = new AlertDialog.Builder(getActivity());
        LayoutInflater mInflater = LayoutInflater.from(getActivity());
        // The inflated dialog_add_grouping layout supplies the name field and the submit view.
        View mView = mInflater.inflate(R.layout.dialog_add_grouping, null);
        builder.setView(mView);
        final EditText et_cmm = (EditText) mView.findViewById(R.id.et_cmm);
        TextView tv_submit = (TextView) mView.findViewById(R.id.tv_submit);
        final AlertDialog dialog = builder.create();
        // A transparent window background lets only the inflated layout's own background show.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        tv_submit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                etCmmstr = et_cmm.getText().toString();
                // An empty name shows a toast and closes the dialog without a request. A name of
                // only spaces passes this check, because isEmpty tests only for zero length.
                if (TextUtils.isEmpty(etCmmstr)) {
                    ToastUtil.showShortToast("组名不能为空");
                    dialog.dismiss();
                } else {
                    Map<String, Object> map = AppUtils.setTimeSign();
                    map.put("create_time", System.currentTimeMillis());
                    map.put("create_member_id", SpUtil.getUID());
                    map.put("group_name", etCmmstr);
                    map.put("shop_id", SpUtil.getSHOP_ID());
                    // The list is not changed here; addGroupResult reloads it once the server
                    // answers.
                    presenter.addDoctorGroup(SpUtil.getUUID(), map);
                    dialog.dismiss();
                }
            }
        });
        dialog.show();
    }

    /**
     * Handles the add icon and the recent-patients row, both wired through the binding class.
     */
    @OnClick({R.id.iv_add, R.id.rl_recent_patients})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.iv_add:
                showAddDialog();
                break;
            case R.id.rl_recent_patients:
                startActivity(new Intent(getActivity(),RecentPatientsActivity.class));
                break;
            default:
                break;
        }
    }



    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position indexes data directly. Position 0 is the local default entry, whose id this
        // code never sets.
        Intent intent = new Intent(getActivity(), DefaultGroupActivity.class);
        intent.putExtra("groupid", data.get(position).getId());
        // data is an ArrayList, which makes the Serializable cast valid.
        intent.putExtra("groupListData", (Serializable) data);
        intent.putExtra("groupName", data.get(position).getGroup_name());
        startActivity(intent);
    }


    @Override
    public void doctorGroupResult(String result) {
        List<DoctorGroupBean> data1=new ArrayList<>();
        // For a non-empty result other than "[]", data becomes the default entry followed by the
        // parsed groups; two groups from the server give three rows. If parsing yields null or an
        // empty list, data is left unchanged.
        if(StringUtils.notEmpty(result)&&!"[]".equals(result)){
            List<DoctorGroupBean> doctorGroupBeans = JSONObject.parseArray(result, DoctorGroupBean.class);
            if (doctorGroupBeans!=null&& doctorGroupBeans.size() > 0) {
                data.clear();
                DoctorGroupBean doctorGroupBean = new DoctorGroupBean();
                doctorGroupBean.setGroup_name("默认分组");
                data.add(doctorGroupBean);
                data.addAll(doctorGroupBeans);
                groupingAdapter.notifyDataSetChanged();
            }
        }else{
            data.clear();
            DoctorGroupBean doctorGroupBean = new DoctorGroupBean();
            doctorGroupBean.setGroup_name("默认分组");
            data.add(doctorGroupBean);
            groupingAdapter.notifyDataSetChanged();
        }

    }

    @Override
    public void addGroupResult(String result) {
        // Reloads so the new group appears.
        searchData();
    }

    @Override
    public void putDoctorGroup(String result) {
        searchData();
    }

    @Override
    public void deleteGroupResult(String result) {
        searchData();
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
        // Also stops the swipe spinner, which ends a pull-to-refresh started by onRefresh.
        progressDialog.cancel();
        swipeLayout.setRefreshing(false);
    }
}
