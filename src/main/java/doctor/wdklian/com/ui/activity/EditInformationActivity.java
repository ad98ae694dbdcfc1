/*
 * Lets the user edit a profile (name, sex, age, id card number, phone, work start and end times
 * and day-off choice), prefilled from a DoctorDetailBean in the intent, and sends the edits
 * through DoctorDetailPresenter. init fills the views and builds three pickers; taps on the rows
 * open the pickers, which write their choice back into the text views. The two check boxes act as
 * one choice recorded in checkWeek. submitData validates and reads every value back from the
 * views, not from the bean, and the presenter's editDoctorDetail callback closes the screen.
 */
package doctor.wdklian.com.ui.activity;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.builder.TimePickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.bigkoo.pickerview.view.TimePickerView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorDetailBean;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorDetailPresenter;
import doctor.wdklian.com.mvp.view.DoctorDetailView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Map;

/**
 * Description:编辑信息
 */
public class EditInformationActivity extends BaseActivity implements DoctorDetailView {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.name)
    ClearEditText name;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    ClearEditText age;
    @BindView(R.id.card_no)
    ClearEditText cardNo;
    @BindView(R.id.phone)
    ClearEditText phone;
    @BindView(R.id.start_work_time)
    TextView startWorkTime;
    @BindView(R.id.ll_start_time)
    LinearLayout llStartTime;
    @BindView(R.id.tv_work_end_time)
    TextView tvWorkEndTime;
    @BindView(R.id.ll_work_end_time)
    LinearLayout llWorkEndTime;
    @BindView(R.id.check01)
    CheckBox check01;
    @BindView(R.id.check02)
    CheckBox check02;
    private DoctorDetailPresenter presenter;
    OptionsPickerView opView1;
    TimePickerView pvTime1;
    TimePickerView pvTime2;
    private DoctorDetailBean detailBean;
    /**
     * -1 means neither day-off box is chosen; it stays -1 unless init or a box click sets 0 or 1,
     * and is sent as is.
     */
    private int checkWeek = -1;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public BasePresenter createPresenter() {
        presenter = new DoctorDetailPresenter(this);
        return presenter;
    }

    @SuppressLint("ResourceAsColor")
    @Override
    public void init() {
        titlebarTitle.setText("编辑信息");
        // The intent must carry a detailBean extra, since it is dereferenced with no null check.
        detailBean = (DoctorDetailBean) getIntent().getSerializableExtra("detailBean");
        name.setText(detailBean.getNickname());
        // Age is boxed and may be absent; the field is left empty then.
        if (detailBean.getAge() != null) {
            age.setText(detailBean.getAge() + "");
        }
        String sexStr;
        // A sex of 0 shows 女 and every other value shows 男, so 2 would also show 男.
        if (detailBean.getSex() == 0) {
            sexStr = "女";
        } else {
            sexStr = "男";
        }
        sex.setText(sexStr);
        cardNo.setText(detailBean.getMidentity());
        startWorkTime.setText(detailBean.getWorktime());
        tvWorkEndTime.setText(detailBean.getClosingtime());
        phone.setText(detailBean.getTel());
        // dayoff 0 checks the first box and 1 the second; any other value clears both and leaves
        // checkWeek at -1.
        switch (detailBean.getDayoff()) {
            case 0:
                checkWeek = 0;
                check01.setChecked(true);
                check02.setChecked(false);
                break;
            case 1:
                checkWeek = 1;
                check01.setChecked(false);
                check02.setChecked(true);
                break;
            default:
                check01.setChecked(false);
                check02.setChecked(false);
                break;
        }
        initPicker();
    }

    private void initPicker() {
        // The six setType flags follow year, month, day, hour, minute, second, so only hour and
        // minute columns appear; picking 8:05 writes 08:05.
        pvTime1 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                startWorkTime.setText(DateUtil.formatDateToString(date, "HH:mm"));
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build();

        pvTime2 = new TimePickerBuilder(this, new OnTimeSelectListener() {
            @Override
            public void onTimeSelect(Date date, View v) {//选中事件回调
                tvWorkEndTime.setText(DateUtil.formatDateToString(date, "HH:mm"));
            }
        }).setType(new boolean[]{false, false, false, true, true, false}).build();

        // The list position is not the sex code: position 0 is 男 and 1 is 女, while submitData maps
        // the chosen text back to 1 or 0.
        final List<String> sexList = new ArrayList<>();
        sexList.add("男");
        sexList.add("女");
        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                //返回的分别是三个级别的选中位置
                String tx = sexList.get(options1);
                // options1 indexes sexList, so the displayed text is what submitData later reads.
                sex.setText(tx);
            }
        }).build();
        // The items are supplied after build; without setPicker the picker has nothing to show.
        opView1.setPicker(sexList);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_edit_information;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @OnClick({R.id.titlebar_left, R.id.ll_start_time, R.id.ll_work_end_time, R.id.check01, R.id.check02, R.id.ll_sex, R.id.tv_finish})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll_start_time:
                // The pickers are built in init, so these null checks only matter if a click
                // arrives before it.
                if (pvTime1 != null) {
                    pvTime1.show();
                }
                break;
            case R.id.ll_work_end_time:
                if (pvTime2 != null) {
                    pvTime2.show();
                }
                break;
            // The check box has already toggled itself when this runs, so forcing both states
            // makes the pair behave like radio buttons and a checked box cannot be unchecked by
            // clicking it.
            case R.id.check01:
                check02.setChecked(false);
                check01.setChecked(true);
                checkWeek = 0;
                break;
            case R.id.check02:
                check02.setChecked(true);
                check01.setChecked(false);
                checkWeek = 1;
                break;
            case R.id.ll_sex:
                if (opView1 != null) {
                    opView1.show();
                }
                break;
            case R.id.tv_finish:
                submitData();
                break;
        }
    }

    private void submitData() {
        // Values come from the views, so picker selections and typed edits are what get sent.
        String nick_name = name.getText().toString();
        String genderStr = sex.getText().toString();
        String ageStr = age.getText().toString();
        String card = cardNo.getText().toString();
        String worktime = startWorkTime.getText().toString();
        String worktimeEnd = tvWorkEndTime.getText().toString();
        if (StringUtils.isEmpty(nick_name)) {
            ToastUtil.showLongToast("请填写姓名");
            return;
        }
        if (StringUtils.isEmpty(genderStr)) {
            ToastUtil.showLongToast("请选择性别");
            return;
        }
        // 男 maps to 1 and 女 to 0, matching how init turned getSex into text.
        int gender = -1;
        switch (genderStr) {
            case "男":
                gender = 1;
                break;
            case "女":
                gender = 0;
                break;
        }
        // The profile fields are added to the map returned by setTimeSign, alongside whatever it
        // already holds.
        Map<String, Object> map = AppUtils.setTimeSign();
        map.put("nickname", nick_name);
        map.put("sex", gender);
        // Phone is sent as typed, with no check, so it may be empty.
        map.put("tel", phone.getText().toString());
        // An empty age is left out of the request rather than sent as a number.
        if (StringUtils.notEmpty(ageStr)) {
            map.put("age", Integer.parseInt(ageStr));
        }
        map.put("midentity", card);
        map.put("worktime", worktime);
        map.put("closingtime", worktimeEnd);
        // Sends -1 when neither day-off box was ever chosen.
        map.put("dayoff", checkWeek);
        presenter.editDoctorDetail(SpUtil.getUUID(), map);
    }

    @Override
    public void getDoctorDetail(String data) {

    }

    @Override
    public void editDoctorDetail(String data) {
        // Any successful edit response closes the screen without reading data.
        finish();
    }

    @Override
    public void getMembersNum(String data) {
    }

    @Override
    public void showError(String errorMsg) {
    }

    /**
     * Lets the presenter bind its subscriptions to this activity's lifecycle.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.<LifecycleTransformer>bindToLifecycle();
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
