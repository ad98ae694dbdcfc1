/*
 * Lets the user name a new organization, pick one of ten fixed categories from a wheel picker, and
 * send both through the presenter's addShop request. init fills the category list and builds the
 * picker once. All three clickable views go through one onClick, which checks that both fields are
 * filled before building the signed parameter map. When the view's addShop callback arrives, the
 * screen closes; the other view callbacks do nothing here.
 */
package doctor.wdklian.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bigkoo.pickerview.builder.OptionsPickerBuilder;
import com.bigkoo.pickerview.listener.OnOptionsSelectListener;
import com.bigkoo.pickerview.view.OptionsPickerView;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.custom.ClearEditText;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.SwitchMechainsmPresenter;
import doctor.wdklian.com.mvp.view.SwichMechainsmView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class AddMechanismActivity extends BaseActivity implements SwichMechainsmView {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.et_jg_name)
    ClearEditText etJgName;
    @BindView(R.id.tv_jg_type)
    TextView tvJgType;
    @BindView(R.id.tv_over)
    TextView tvOver;
    /**
     * Shared by the picker and its selection listener: the picker shows these strings, and the
     * listener maps the chosen index back into this same list. initOption appends to it, so
     * calling that method twice would show every category twice.
     */
    final List<String> opViewList = new ArrayList<>();
    /**
     * Only assigned in initOption; until then it is null, which onClick guards against.
     */
    OptionsPickerView opView1;
    SwitchMechainsmPresenter switchMechainsmPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_add_mechanism;
    }

    @Override
    public BasePresenter createPresenter() {
        switchMechainsmPresenter = new SwitchMechainsmPresenter(this);
        return switchMechainsmPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("添加机构");
        initOption();
    }


    private void initOption() {
        //初始化选项数据

        opViewList.add("心血管内科");
        opViewList.add("消化内科");
        opViewList.add("呼吸内科");
        opViewList.add("神经内科");
        opViewList.add("肾内科");
        opViewList.add("内分泌科");
        opViewList.add("风湿免疫科");
        opViewList.add("血液科");
        opViewList.add("肿瘤科");
        opViewList.add("老年病学科");

        // options1 is the index into opViewList; for example, choosing the third entry gives
        // options1 = 2 and shows "呼吸内科". The second and third wheel indices are unused because
        // only one level of options is set.
        opView1 = new OptionsPickerBuilder(this, new OnOptionsSelectListener() {
            @Override
            public void onOptionsSelect(int options1, int option2, int options3, View v) {
                tvJgType.setText(opViewList.get(options1));
            }
        }).build();
        opView1.setPicker(opViewList);

    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Fills the @BindView fields and attaches the click listeners that call onClick.
        ButterKnife.bind(this);
    }

    @OnClick({R.id.ll_options, R.id.titlebar_left, R.id.tv_over})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.ll_options:
                // Closes the keyboard opened for the name field before the picker opens.
                AppUtils.hideSoftKeyboard(this, etJgName);
                if (opView1 != null) {
                    opView1.show();
                }
                break;
            case R.id.tv_over:
                String name = etJgName.getText().toString();
                String type = tvJgType.getText().toString();
                // The name is checked before the type, so when both are empty only the name
                // message is shown and no request is made.
                if (StringUtils.isEmpty(name)) {
                    ToastUtil.showLongToast("请输入机构名称");
                    return;
                }
                if (StringUtils.isEmpty(type)) {
                    ToastUtil.showLongToast("请选择机构类型");
                    return;
                }
                // The map starts from AppUtils.setTimeSign() and gets three more keys: the stored
                // user id as doctorId, the typed name as shopName, and the picked category text as
                // scope.
                Map<String, Object> map = AppUtils.setTimeSign();
                map.put("doctorId", SpUtil.getUID());
                map.put("shopName", name);
                map.put("scope", type);
                switchMechainsmPresenter.addShop(SpUtil.getUUID(), map);
                break;
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getSellerShops(String data) {

    }


    @Override
    public void addShop(String data) {
        // Called back after the add request; it just returns to the previous screen without
        // refreshing anything here.
        finish();
    }

    @Override
    public void changeLoginShop(String data) {

    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.hide();
    }

    @Override
    public void showError(String msg) {

    }
}
