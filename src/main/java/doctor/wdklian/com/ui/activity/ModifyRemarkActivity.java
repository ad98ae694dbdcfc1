/*
 * Edits a patient remark through DoctorGroupItemPresenter: init fills the box from the intent, the
 * done button checks the text and sends it, and the presenter's editRemark callback hands the text
 * back to the caller and closes the screen. The callback's msg argument is not used for the
 * result.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorGroupItemPresenter;
import doctor.wdklian.com.mvp.view.DoctorGroupItemView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.Map;

/**
 * Edits the remark the doctor keeps for a patient. Reads the mapping id from "id" and the current
 * remark from "remark"; returns the new remark under "remark" with result code 2, like its
 * community twin SNSModifyRemarkActivity.
 */
public class ModifyRemarkActivity extends BaseActivity implements DoctorGroupItemView {
    @BindView(R.id.et_remark)
    EditText etRemark;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    DoctorGroupItemPresenter presenter;
    /**
     * The text that was sent, returned once the server has accepted it.
     */
    String mark;

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field as well as returned, so onClick can call editRemark on the concrete
        // presenter type.
        presenter = new DoctorGroupItemPresenter(this);
        return presenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_modify_remark;
    }

    @Override
    public void init() {
        titlebarTitle.setText("编辑备注");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");
        // A missing "remark" extra leaves the box empty.
        etRemark.setText(getIntent().getStringExtra("remark"));
    }

    @OnClick({R.id.titlebar_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_right:
                // Stored in the field, not a local, because editRemark reads it later, after the
                // request comes back.
                mark = etRemark.getText().toString();
                // Empty text stops here with a toast, so no request is sent.
                if (StringUtils.isEmpty(mark)) {
                    ToastUtil.showLongToast("备注不能为空");
                    return;
                }
                // The map from setTimeSign is the request's parameter map, and the remark is added
                // to it.
                Map<String, Object> map = AppUtils.setTimeSign();
                map.put("remark", mark);
                // A missing "id" extra sends 0 as the id.
                presenter.editRemark(getIntent().getIntExtra("id", 0), SpUtil.getUUID(), map);
                break;
        }
    }

    @Override
    public void editRemark(String msg) {
        // Reuses the incoming intent as the result, so the caller gets back the original "id"
        // extra together with the replaced "remark".
        Intent intent = getIntent();
        intent.putExtra("remark", mark);
        setResult(2, intent);
        finish();
    }

    /**
     * This screen only edits the remark, so the other DoctorGroupItemView callbacks have no work
     * here and stay empty.
     */
    @Override
    public void getDoctorGroupItem(String msg) {
    }

    @Override
    public void deleteMembersByDoctorId(String msg, String type) {
    }

    @Override
    public void addMember(String msg) {
    }

    @Override
    public void removeMember(String msg) {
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
    }

    @Override
    public void showError(String msg) {
        ToastUtil.showLongToast(msg);
    }
}
