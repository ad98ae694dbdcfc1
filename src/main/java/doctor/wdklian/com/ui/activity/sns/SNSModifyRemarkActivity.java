/*
 * Lets the user edit the remark for one user and submit it to the SNS API. init fills the text
 * field from the ModelUserBean passed in the intent. The done button checks the text and posts it
 * through SNSBasePresenter, which calls back postRequest with the raw response. On success the new
 * remark goes back to the caller with result code 2 and the screen closes.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FllowBean;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.ReceiverUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.Map;

public class SNSModifyRemarkActivity extends BaseActivity implements  SNSBaseView {
    @BindView(R.id.et_remark)
    EditText etRemark;
    SNSBasePresenter snsBasePresenter;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    ModelUserBean modelUserBean;
    /**
     * Text last submitted; kept as a field so postRequest can hand the same value back to the
     * caller once the response arrives.
     */
    String mark;

    /**
     * Keeps its own reference to the presenter so onClick can send the remark through it.
     */
    @Override
    public BasePresenter createPresenter() {
        snsBasePresenter = new SNSBasePresenter(this);
        return snsBasePresenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("编辑备注");
        // The "modelUserBean" extra may be absent; the null check below then leaves the text field
        // empty.
        modelUserBean= (ModelUserBean) getIntent().getSerializableExtra("modelUserBean");
        tvRight.setVisibility(View.VISIBLE);
        tvRight.setText("完成");

        if (modelUserBean!=null) {
            etRemark.setText(modelUserBean.getRemark());
        }
    }

    @OnClick({R.id.titlebar_left, R.id.tv_right})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            case R.id.tv_right:
                 mark = etRemark.getText().toString();
                // Empty text stops here with a toast, and no request is sent.
                if (StringUtils.isEmpty(mark)) {
                    ToastUtil.showLongToast("备注不能为空");
                    return;
                }
                // Starts from the signed time map, then adds module, action, remark text and
                // target uid before posting.
                Map<String, Object> map = AppUtils.getSNSTimeSign();
                map.put("mod", "User");
                map.put("act","set_remark");
                map.put("remark",mark );
                map.put("uid", modelUserBean.getUid());
                snsBasePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);
                break;
        }
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void getRequest(String s) {

    }

    @Override
    public void postRequest(String s) {
        // An empty response is ignored and the screen stays open.
        if (StringUtils.notEmpty(s)) {
            FllowBean fllowBean = JSON.parseObject(s, FllowBean.class);
            int status = fllowBean.getStatus();
            switch (status) {
                // Status 0 shows the server message and also broadcasts CODE_ERROR with code 403
                // to receivers elsewhere in the app.
                case 0:
                    ToastUtil.showLongToast(StringUtils.getCountry(fllowBean.getMsg()) + ",请重试！");

                    Intent intent = new Intent("doctor.wdklian.com.CODE_ERROR");
                    intent.putExtra("code", 403);
                    ReceiverUtil.sendBroadcast("doctor.wdklian.com.CODE_ERROR", intent);
                    break;
                // Every nonzero status counts as success: the original intent carries the new
                // remark back under "remark" with result code 2.
                default:
                    Intent mintent = getIntent();
                    mintent.putExtra("remark",mark);
                    setResult(2,mintent);
                    finish();
                    break;
            }
        }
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
        progressDialog.hide();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_sns_modify_remark;
    }
}
