/*
 * Shows a member's vital-sign groups and opens a detail screen for the group a user taps. init
 * reads the member id, name and avatar from the launching Intent, sends a log search and binds an
 * adapter to groupsList. signsDataResult later refills that same list in place and notifies the
 * adapter. Tapping a row builds a one-day query for that group, and searchSignsAllLog passes the
 * returned records as a Serializable extra to SignsDataDetailsActivity or
 * BloodPressureDataActivity, chosen by the first record's group name. Both result handlers ignore
 * empty text and a literal "[]".
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.RequiresApi;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.trello.rxlifecycle2.LifecycleTransformer;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SignsLogAllBean;
import doctor.wdklian.com.bean.SignsLogBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.SignsDataPresenter;
import doctor.wdklian.com.mvp.view.SignsDataView;
import doctor.wdklian.com.ui.adapter.SignsDataAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

public class SignsDataActivity extends BaseActivity implements SignsDataView, AdapterView.OnItemClickListener {
    /**
     * Records from the last searchSignsAllLog reply; its contents go to the detail screen as the
     * "groupsMapList" extra.
     */
    List<SignsLogAllBean.DataBean> allDataBeans = new ArrayList<>();
    /**
     * Backing list of signsDataAdapter; it is cleared and refilled rather than replaced, so the
     * adapter keeps seeing the current rows.
     */
    List<SignsLogBean> groupsList = new ArrayList<>();
    List<List<SignsLogBean.DataBean>> groupsMapList = new ArrayList<>();
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    SignsDataAdapter signsDataAdapter;
    @BindView(R.id.signs_list_view)
    ListView signsListView;
    @BindView(R.id.m_img)
    CircleImageView mImg;
    @BindView(R.id.tv_name)
    TextView tvName;

    private SignsDataPresenter signsDataPresenter;

    private int memberId;
    private String name;
    private String face;


    @Override
    public BasePresenter createPresenter() {
        signsDataPresenter = new SignsDataPresenter(this);
        return signsDataPresenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("体征数据");
        // A missing extra leaves memberId at 0, which is still sent as the memberid parameter.
        memberId = getIntent().getIntExtra("memberId",0);
        name = getIntent().getStringExtra("name");
        face = getIntent().getStringExtra("face");
        tvName.setText(name);
        if (StringUtils.notEmpty(face)){
            Glide.with(this).load(face).into(mImg);
        }
        // AppUtils.setTimeSign supplies the base request map; each request in this class starts
        // from a fresh one and adds its own keys.
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("memberid",memberId);
        signsDataPresenter.searchSignsLog(SpUtil.getUUID(), map);
        signsDataAdapter = new SignsDataAdapter(this, groupsList);
        signsListView.setAdapter(signsDataAdapter);
        signsListView.setOnItemClickListener(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }


    /**
     * Only the title bar's back image is bound here; it closes the screen.
     */
    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            default:
                break;
        }
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_signs_data;
    }

    @RequiresApi(api = Build.VERSION_CODES.N)
    @Override
    public void signsDataResult(String data) {
        // Nothing changes for empty text, the literal "[]", or a parse that yields no rows, so the
        // list keeps its previous rows in those cases.
        if (StringUtils.notEmpty(data)) {
            if (!"[]".equals(data)) {
                List<SignsLogBean> dataBean = JSONArray.parseArray(data, SignsLogBean.class);
                if (dataBean != null && dataBean.size() > 0) {
                    groupsList.clear();
                    groupsList.addAll(dataBean);
                    if (groupsList.size() > 0) {
                        signsDataAdapter.notifyDataSetChanged();
                    }
                }
            }
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLongToast(msg);
    }

    @Override
    public void alarmSetting(String data) {

    }

    @Override
    public void searchSignsAllLog(String data) {
        if (StringUtils.notEmpty(data)) {
            if (!"[]".equals(data)) {
                // The reply is a wrapper object whose getData list holds the records, unlike
                // signsDataResult, which parses a bare array.
                SignsLogAllBean dataBean = JSON.parseObject(data, SignsLogAllBean.class);
                if (dataBean != null) {
                    if (dataBean.getData() != null && dataBean.getData().size() > 0) {
                        allDataBeans.clear();
                        allDataBeans.addAll(dataBean.getData());
                    }
                    if (allDataBeans.size() > 0) {
                        Intent intent = null;
                        // Only the first record's group name decides the target. The four
                        // single-value groups share SignsDataDetailsActivity and differ only in
                        // the unit and title extras. Blood pressure goes to its own screen, and
                        // any other name shows a toast and leaves intent null.
                        switch (allDataBeans.get(0).getGroup_name()) {
                            case "血糖":
                                intent = new Intent(this, SignsDataDetailsActivity.class);
                                intent.putExtra("unit", "mmol/L");
                                intent.putExtra("title", "血糖数据");
                                break;
                            case "血氧":
                                intent = new Intent(this, SignsDataDetailsActivity.class);
                                intent.putExtra("unit", "%");
                                intent.putExtra("title", "血氧数据");
                                break;
                            case "体温":
                                intent = new Intent(this, SignsDataDetailsActivity.class);
                                intent.putExtra("unit", "℃");
                                intent.putExtra("title", "体温数据");
                                break;
                            case "脉搏":
                                intent = new Intent(this, SignsDataDetailsActivity.class);
                                intent.putExtra("unit", "次/分");
                                intent.putExtra("title", "脉搏数据");
                                break;

                            case "血压":
                                intent = new Intent(this, BloodPressureDataActivity.class);
                                break;
                            default:
                                ToastUtil.showLongToast("此项暂未开发");
                                break;
                        }
                        // A null intent means an unhandled group, so nothing is started.
                        if (intent == null) return;
                        // The cast works because ArrayList implements Serializable;
                        // SignsDataDetailsActivity reads the list back under the same key and
                        // takes member and group id from its first element.
                        intent.putExtra("groupsMapList", (Serializable) allDataBeans);
                        startActivity(intent);
                    } else {
                        ToastUtil.showLongToast("暂无体征数据记录");
                    }
                }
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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Rows without log entries only show a toast; otherwise the first log entry supplies the
        // group id and the day to query.
        if (groupsList.get(position).getLog_list() == null || groupsList.get(position).getLog_list().size() == 0)
            ToastUtil.showLongToast("暂无此项体征数据记录");
        else {
            Map<String, Object> map = AppUtils.setTimeSign();
            map.put("memberid",memberId);
            map.put("page_no",1);
            // Page 1 with a page size of 10000 asks for the whole day in one page.
            map.put("page_size",10000);
            map.put("groupid", groupsList.get(position).getLog_list().get(0).getGroup_id());
            // The log time is reduced to its calendar day, and that day's start and end become the
            // bounds of the query.
            Date date = DateUtil.stampToDate2(groupsList.get(position).getLog_list().get(0).getLog_time(), "yyyy-MM-dd");
            // Millisecond timestamps are converted to seconds
            long startTime = DateUtil.getDayStartTime(date).getTime();
            // A value above 9999999999 has more than ten digits, so it is treated as milliseconds
            // and divided by 1000; for example 1700000000000 becomes 1700000000, while smaller
            // values pass unchanged.
            if (startTime>9999999999L)
                startTime = DateUtil.getDayStartTime(date).getTime()/1000;
            else
                startTime = DateUtil.getDayStartTime(date).getTime();
            long endTime = DateUtil.getDayEndTime(date).getTime();
            if (endTime>9999999999L)
                endTime = DateUtil.getDayEndTime(date).getTime()/1000;
            else
                endTime = DateUtil.getDayEndTime(date).getTime();
            // Conditions 0 and 1 both filter create_time, with gte for the day start and lte for
            // the day end, so records on either boundary are included.
            map = AppUtils.getPageParam(map, 0,"create_time",
                    startTime, "gte", "number");
            map = AppUtils.getPageParam(map, 1,"create_time",
                    endTime, "lte", "number");
            signsDataPresenter.searchSignsAllLog(SpUtil.getUUID(), map);
        }
    }
}
