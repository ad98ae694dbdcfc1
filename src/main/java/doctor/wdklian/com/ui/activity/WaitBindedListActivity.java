/*
 * Lists the pending binding requests for the logged-in doctor and shop, and lets the user reject
 * or approve each one. Rejecting asks for confirmation and then sends binded -1 for the request's
 * id. Approving first fetches the doctor groups, then opens a dialog with a group spinner and a
 * note field. On OK, approval runs as a chain of server calls in which each result callback starts
 * the next step: addMember, then editRemark, then agree, skipping a step when there is no group or
 * no note. The fields waitBindedBean, removeGroupId and note carry the chosen request, group and
 * note between those callbacks, and each completed bind or reject reloads the list through
 * initData.
 */
package doctor.wdklian.com.ui.activity;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.AdapterView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Spinner;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorGroupBean;
import doctor.wdklian.com.bean.WaitBindedBean;
import doctor.wdklian.com.custom.PopupDialog;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorGroupItemPresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorGroupPresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.WaitBindedListPresenter;
import doctor.wdklian.com.mvp.view.DoctorGroupItemView;
import doctor.wdklian.com.mvp.view.DoctorGroupView;
import doctor.wdklian.com.mvp.view.WaitBindedListView;
import doctor.wdklian.com.ui.adapter.SpinnerBindingAdapter;
import doctor.wdklian.com.ui.adapter.WaitBindedAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class WaitBindedListActivity extends BaseActivity implements WaitBindedListView, DoctorGroupView, DoctorGroupItemView {
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    private int pageNo = 1;
    private int pageSize = 10;
    private boolean notmore = false;
    /**
     * Used for loading the list in initData and for setting the binded state in the reject handler
     * and in agree.
     */
    WaitBindedListPresenter basePresenter;
    WaitBindedAdapter commentOnMyAdapter;
    /**
     * Groups offered in the approval spinner; doctorGroupResult rebuilds it with a default-group
     * entry at index 0 before the dialog opens.
     */
    List<DoctorGroupBean> data = new ArrayList<>();
    /**
     * Backing list of the adapter: the same instance is handed to WaitBindedAdapter, so changes
     * show only after notifyDataSetChanged.
     */
    List<WaitBindedBean> weibaPostBeansbig = new ArrayList<>();
    DoctorGroupPresenter presenter;
    DoctorGroupItemPresenter doctorGroupItemPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public BasePresenter createPresenter() {
        // Only the list presenter is returned to the base class; the group and group-item
        // presenters are kept in fields and called directly.
        basePresenter = new WaitBindedListPresenter(this);
        presenter = new DoctorGroupPresenter(this);
        doctorGroupItemPresenter = new DoctorGroupItemPresenter(this);
        return basePresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("绑定申请");
        // Starts the first load; getWaitBindedList fills the list and stops the refresh indicator.
        initData();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        commentOnMyAdapter = new WaitBindedAdapter(R.layout.item_wait_binded, weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(manager);
        // Pull-to-refresh reloads the whole list, with no paging.
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        commentOnMyAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Kept in a field because the approve path finishes in later callbacks (agree,
                // addMember, editRemark) that all read it.
                waitBindedBean = weibaPostBeansbig.get(position);
                switch (view.getId()) {
                    case R.id.tv_agree:
                        Map<String, Object> map = AppUtils.setTimeSign();
                        // Page 1 with a page size of 100000 asks for all of the shop's groups in
                        // one response, so the spinner is complete.
                        map.put("page_no", 1);
                        map.put("page_size", 100000);
                        map.put("shop_id", SpUtil.getSHOP_ID());
                        presenter.getDoctorGroup(SpUtil.getUUID(), map);
                        break;
                    case R.id.tv_no_agree:
                        PopupDialog.create(WaitBindedListActivity.this, "", "确定要拒绝申请吗？", "确定", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                                Map<String, Object> map = AppUtils.setTimeSign();
                                // Reject sends binded -1 for the tapped request; the
                                // setMappingBinded callback then reloads the list.
                                map.put("id", weibaPostBeansbig.get(position).getId());
                                map.put("binded", -1);
                                basePresenter.setMappingBinded(SpUtil.getUUID(), map);
                            }
                        }, "取消", new View.OnClickListener() {
                            @Override
                            public void onClick(View view) {
                            }
                        }, true, true,false).show();
                        break;
                }
            }
        });

    }

    /**
     * Requests the pending list for the current doctor (UID) and shop, adding both to the map
     * returned by AppUtils.setTimeSign.
     */
    private void initData() {
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("doctorId", SpUtil.getUID());
        map.put("shopId", SpUtil.getSHOP_ID());
        basePresenter.getWaitBindedList(SpUtil.getUUID(), map);
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    @Override
    public void getWaitBindedList(String result) {
        // An empty body or a literal "[]" clears the list, while a parse that returns null leaves
        // the old rows in place.
        if (StringUtils.notEmpty(result) && !"[]".equals(result)) {
            List<WaitBindedBean> beans = JSONArray.parseArray(result, WaitBindedBean.class);
            if (beans != null) {
                weibaPostBeansbig.clear();
                if (beans.size() > 0) {
                    weibaPostBeansbig.addAll(beans);
                }
                commentOnMyAdapter.notifyDataSetChanged();
            }
        } else {
            weibaPostBeansbig.clear();
            commentOnMyAdapter.notifyDataSetChanged();
        }
        // Runs on every path, so the pull-to-refresh spinner always stops.
        swipeLayout.setRefreshing(false);

    }

    /**
     * Id of the group picked in the dialog spinner; above 0 means a real group and makes the OK
     * handler add the member to it first. It stays set across dialogs until the spinner selects
     * again.
     */
    int removeGroupId;

    @Override
    public void doctorGroupResult(String result) {
        List<DoctorGroupBean> doctorGroupBeanList = new ArrayList<>();
        // A non-empty list gets a default-group entry at index 0 ahead of the server's groups; if
        // parsing yields null or no items, no dialog opens.
        if (StringUtils.notEmpty(result) && !"[]".equals(result)) {
            List<DoctorGroupBean> beans = JSONObject.parseArray(result, DoctorGroupBean.class);
            if (beans != null) {
                if (beans.size() > 0) {
                    data.clear();
                    DoctorGroupBean groupBean1 = new DoctorGroupBean();
                    groupBean1.setGroup_name("默认分组");
                    data.add(groupBean1);
                    data.addAll(beans);
                    showMutilAlertDialog();
                }
            }
        } else {
            // With no groups, the spinner offers only the default entry with id 0, so OK never
            // takes the add-to-group step.
            data.clear();
            DoctorGroupBean groupBean1 = new DoctorGroupBean();
            groupBean1.setGroup_name("默认分组");
            groupBean1.setId(0);
            data.add(groupBean1);
            showMutilAlertDialog();
        }
    }

    @Override
    public void setMappingBinded(String result) {
        // Called after both reject and approve; the list is reloaded whatever the result.
        initData();
    }

    @Override
    public void modifyUserDoctorMapping(String result) {
        // Reloads only when the server returned a non-empty result.
        if (StringUtils.notEmpty(result)) {
            initData();
        }
    }

    @Override
    public void showError(String result) {
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    private boolean bool;

    public void showMutilAlertDialog() {
        android.support.v7.app.AlertDialog.Builder builder = new android.support.v7.app.AlertDialog.Builder(mContext);
        final View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_wait_binded_list, null);
        Spinner spinner = view.findViewById(R.id.spinner);
        TextView okView = view.findViewById(R.id.tv_ok);
        EditText et_note = view.findViewById(R.id.et_note);
        // One-element array so the anonymous listener can write the chosen name into a captured
        // local.
        String[] name = new String[1];
        spinner.setAdapter(new SpinnerBindingAdapter(this, data));
        // Each selection overwrites removeGroupId with the picked group's id and shows its name in
        // a toast.
        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> parent, View view, int position, long id) {
                name[0] = data.get(position).getGroup_name();
                ToastUtil.showLongToast(name[0]);
                removeGroupId = data.get(position).getId();
            }

            @Override
            public void onNothingSelected(AdapterView<?> parent) {
            }
        });
        builder.setView(view);
        final android.support.v7.app.AlertDialog alertDialog = builder.create();
        // Transparent window background so only the inflated layout's own background shows.
        alertDialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        alertDialog.setCanceledOnTouchOutside(true);
        okView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The dialog closes before any request starts.
                alertDialog.dismiss();
                String s = et_note.getText().toString();
                // kept so the remark can be saved once the member has been added to the group
                note = s;
                // Cases: no note and group id 0 or less calls agree at once; group 5 with any note
                // calls addMember, whose callback runs editRemark if a note exists and then agree;
                // a note with no group calls editRemark, whose callback calls agree.
                if (!StringUtils.notEmpty(s) && removeGroupId <= 0) {
                    agree();
                } else if (removeGroupId > 0) {
                    Map<String, Object> map = AppUtils.setTimeSign();
                    map.put("groupId", removeGroupId);
                    // The member id is sent as a string.
                    doctorGroupItemPresenter.addMember(SpUtil.getUUID(), map, waitBindedBean.getMember_id() + "");
                } else {
                    Map<String, Object> map = AppUtils.setTimeSign();
                    map.put("remark", s);
                    doctorGroupItemPresenter.editRemark(waitBindedBean.getId(), SpUtil.getUUID(), map);
                }
            }
        });
        alertDialog.show();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void addGroupResult(String result) {

    }

    /**
     * Note typed in the last approval dialog; addMember reads it to decide whether editRemark must
     * run before agree.
     */
    String note;

    @Override
    public void addMember(String result) {
        // An empty result ends the chain, so the request stays unbound.
        if (StringUtils.notEmpty(result)) {
            if (StringUtils.notEmpty(note)) {
                Map<String, Object> map = AppUtils.setTimeSign();
                map.put("remark", note);
                doctorGroupItemPresenter.editRemark(waitBindedBean.getId(), SpUtil.getUUID(), map);
            } else {
                agree();
            }
        }
    }

    @Override
    public void deleteMembersByDoctorId(String result, String s) {

    }

    @Override
    public void deleteGroupResult(String result) {

    }

    @Override
    public void putDoctorGroup(String result) {

    }

    @Override
    public void getDoctorGroupItem(String result) {

    }

    @Override
    public void removeMember(String result) {

    }

    @Override
    public void editRemark(String result) {
        // As in addMember, an empty result stops before agree.
        if (StringUtils.notEmpty(result)) {
            agree();
        }
    }

    /**
     * Final step of every approval path: sends binded 1 for the selected request, and
     * setMappingBinded then reloads the list.
     */
    private void agree() {
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("id", waitBindedBean.getId());
        map.put("binded", 1);
        basePresenter.setMappingBinded(SpUtil.getUUID(), map);
    }

    /**
     * Request currently being approved or rejected; set on each item tap and read by agree,
     * addMember and editRemark.
     */
    WaitBindedBean waitBindedBean;
}
