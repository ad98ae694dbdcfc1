/*
 * Loads one group's patients through DoctorGroupItemPresenter and shows them as text rows. members
 * and names are kept as parallel lists, so a list position indexes both. The first load,
 * pull-to-refresh, each successful move, removal or deletion, and a saved remark all call
 * searchData, and getDoctorGroupItem rebuilds both lists from the returned JSON array. The manage
 * flag, toggled by tv_right, decides whether a tap opens the patient or the action dialog.
 * Membership changes go through addMember, removeMember or deleteMembersByDoctorId, whose
 * callbacks toast and reload.
 */
package doctor.wdklian.com.ui.activity;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorGroupBean;
import doctor.wdklian.com.bean.NewDefaultGroupBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorGroupItemPresenter;
import doctor.wdklian.com.mvp.view.DoctorGroupItemView;
import doctor.wdklian.com.ui.adapter.GroupDialogAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * Members of one patient group (extras "groupid", "groupName", "groupListData"; group id 0 is the
 * default group). A tap opens the patient; in manage mode (tv_right) a tap offers to move the
 * patient to another group, edit the remark or remove the patient.
 */
public class DefaultGroupActivity extends BaseActivity implements DoctorGroupItemView {
    /**
     * Only this request code makes onActivityResult reload the list.
     */
    private static final int REQUEST_REMARK = 1;
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv01)
    TextView tv01;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.list_view)
    ListView listView;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    /**
     * Assigned in createPresenter and used for every request this screen sends.
     */
    DoctorGroupItemPresenter presenter;
    /**
     * 0 means the default group, which switches the third action from leaving the group to
     * deleting the patient.
     */
    int groupId;
    /**
     * Every group passed in by the caller; showGroupDialog filters the current group out of it.
     */
    List<DoctorGroupBean> groupList = new ArrayList<>();
    /**
     * Parallel to names: names.get(i) is the row label of members.get(i). Both are rebuilt
     * together so positions keep matching.
     */
    List<NewDefaultGroupBean.MemberBean> members = new ArrayList<>();
    List<String> names = new ArrayList<>();
    /**
     * Wraps the names list itself, so names must be changed in place and followed by
     * notifyDataSetChanged, never replaced.
     */
    ArrayAdapter<String> adapter;
    boolean manage;
    /**
     * Kept in a field so the grouping listener, created before the dialog exists, can dismiss it.
     */
    AlertDialog groupDialog;

    @Override
    public BasePresenter createPresenter() {
        presenter = new DoctorGroupItemPresenter(this);
        return presenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_default_group;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void init() {
        // A missing extra also yields 0 and is treated as the default group.
        groupId = getIntent().getIntExtra("groupid", 0);
        titlebarTitle.setText(getIntent().getStringExtra("groupName"));
        // A missing extra gives null, which leaves groupList empty, and then the move dialog lists
        // nothing.
        List<DoctorGroupBean> list = (List<DoctorGroupBean>) getIntent().getSerializableExtra("groupListData");
        if (list != null) {
            groupList.addAll(list);
        }
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("管理");
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, names);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                if (manage) {
                    // The tapped position indexes members because names is built from members in
                    // the same order.
                    showActions(members.get(position));
                } else {
                    NewDefaultGroupBean.MemberBean bean = members.get(position);
                    Intent intent = new Intent(mContext, PatientsDetailActivity.class);
                    intent.putExtra("DefaultGroupBean", bean);
                    intent.putExtra("remark", bean.getRemark());
                    startActivity(intent);
                }
            }
        });
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                searchData();
            }
        });
        // First load; later loads come from refresh, action callbacks and the remark result.
        searchData();
    }

    /**
     * Builds the signed parameter map from AppUtils.setTimeSign and adds the group, doctor and
     * shop ids. The reply arrives in getDoctorGroupItem, and hideProgressDialog stops the refresh
     * spinner.
     */
    private void searchData() {
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("groupId", groupId);
        map.put("doctorId", SpUtil.getUID());
        map.put("shopId", SpUtil.getSHOP_ID());
        presenter.getDoctorGroupItem(SpUtil.getUUID(), map);
    }

    @OnClick({R.id.titlebar_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_right:
                // Only changes how the next tap is handled; the rows themselves stay the same.
                manage = !manage;
                tvRight.setText(manage ? "完成" : "管理");
                break;
        }
    }

    /**
     * 移动分组 / 修改备注 / 移除：in the default group removing deletes the patient from the doctor.
     */
    private void showActions(final NewDefaultGroupBean.MemberBean bean) {
        final String remove = groupId == 0 ? "删除患者" : "移出分组";
        new AlertDialog.Builder(this)
                .setTitle(bean.getNickname())
                .setItems(new String[]{"移动分组", "修改备注", remove}, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // which is the index into the items array: 0 is move, 1 is remark, and
                        // anything else is the remove or delete action.
                        switch (which) {
                            case 0:
                                showGroupDialog(bean);
                                break;
                            case 1:
                                Intent intent = new Intent(mContext, ModifyRemarkActivity.class);
                                // The remark editor gets the member record's id, not member_id.
                                intent.putExtra("id", bean.getId());
                                intent.putExtra("remark", bean.getRemark());
                                startActivityForResult(intent, REQUEST_REMARK);
                                break;
                            default:
                                removeFromGroup(bean);
                                break;
                        }
                    }
                }).show();
    }

    /**
     * Uses one of two endpoints. In the default group the patient is deleted from the doctor with
     * memberId and doctorId. Otherwise the member leaves this group; for example, groupId 5 and
     * member_id 42 send removeMember with groupId 5 and "42".
     */
    private void removeFromGroup(NewDefaultGroupBean.MemberBean bean) {
        Map<String, Object> map = AppUtils.setTimeSign();
        if (groupId == 0) {
            map.put("memberId", bean.getMember_id());
            map.put("doctorId", SpUtil.getUID());
            presenter.deleteMembersByDoctorId(SpUtil.getUUID(), map);
        } else {
            map.put("groupId", groupId);
            presenter.removeMember(SpUtil.getUUID(), map, bean.getMember_id() + "");
        }
    }

    /**
     * Lists the other groups; checking one moves the patient there (the default group means
     * leaving the current group).
     */
    private void showGroupDialog(final NewDefaultGroupBean.MemberBean bean) {
        // Skips the group being viewed by id. While viewing the default group (0), a default-group
        // entry is therefore left out too.
        List<DoctorGroupBean> others = new ArrayList<>();
        for (DoctorGroupBean group : groupList) {
            if (group.getId() != groupId) {
                others.add(group);
            }
        }
        GroupDialogAdapter groupDialogAdapter = new GroupDialogAdapter(this, others);
        groupDialogAdapter.setOnGroupingListener(new GroupDialogAdapter.GroupingListener() {
            @Override
            public void onCheckClick(String id) {
                // groupDialog is assigned before show(), so it is set by the time any row can be
                // checked.
                groupDialog.dismiss();
                // Because the current group is filtered out, id "0" only arrives while groupId is
                // nonzero, so removeFromGroup takes its removeMember branch.
                if ("0".equals(id)) {
                    removeFromGroup(bean);
                } else {
                    Map<String, Object> map = AppUtils.setTimeSign();
                    map.put("groupId", id);
                    presenter.addMember(SpUtil.getUUID(), map, bean.getMember_id() + "");
                }
            }
        });
        ListView groups = new ListView(this);
        groups.setAdapter(groupDialogAdapter);
        // Create and assign first, then show, so the listener above can reach the dialog through
        // the field.
        groupDialog = new AlertDialog.Builder(this).setTitle("移动到分组").setView(groups).create();
        groupDialog.show();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // ModifyRemarkActivity answers with result code 2 once the remark is saved
        if (requestCode == REQUEST_REMARK && resultCode == 2) {
            searchData();
        }
    }

    @Override
    public void getDoctorGroupItem(String msg) {
        // Clearing first means an empty or "[]" reply shows an empty list and a count of 0.
        members.clear();
        names.clear();
        // Parsing is skipped for an empty reply or an empty array.
        if (StringUtils.notEmpty(msg) && !"[]".equals(msg)) {
            List<NewDefaultGroupBean.MemberBean> list = JSONArray.parseArray(msg, NewDefaultGroupBean.MemberBean.class);
            if (list != null) {
                members.addAll(list);
            }
        }
        for (NewDefaultGroupBean.MemberBean bean : members) {
            // A remark is added in full-width brackets; for example, nickname N with remark R
            // shows "N（R）", and an empty remark shows just N.
            names.add(StringUtils.notEmpty(bean.getRemark()) ? bean.getNickname() + "（" + bean.getRemark() + "）" : bean.getNickname());
        }
        adapter.notifyDataSetChanged();
        // The count is members.size(), so it always matches the number of rows.
        tv01.setText("共" + members.size() + "位患者");
    }

    @Override
    public void addMember(String msg) {
        ToastUtil.showLongToast("已移动");
        searchData();
    }

    @Override
    public void removeMember(String msg) {
        ToastUtil.showLongToast("已移出");
        searchData();
    }

    @Override
    public void deleteMembersByDoctorId(String msg, String type) {
        ToastUtil.showLongToast("已删除");
        searchData();
    }

    @Override
    public void editRemark(String msg) {
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its request streams to this activity's lifecycle through
        // RxLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
        // Also ends the pull-to-refresh spinner, since a refresh and every other request report
        // completion here.
        swipeLayout.setRefreshing(false);
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLongToast(msg);
    }
}
