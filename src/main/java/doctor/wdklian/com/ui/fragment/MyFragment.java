/*
 * Drives the doctor's profile tab: it shows a nickname, asks DoctorDetailPresenter for a fresh
 * detail each time the tab resumes, and turns each row tap into either a screen change or a
 * request. Answers come back through the DoctorDetailView and LoginOutView callbacks. These store
 * the parsed detail in the shared app.doctorDetail, open ScanActivity with the fans count, or wipe
 * the saved login and restart at LoginActivity. The edit row depends on that cache being filled
 * first, so it only proceeds after some fetch has succeeded.
 */
package doctor.wdklian.com.ui.fragment;

import android.content.DialogInterface;
import android.content.Intent;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DoctorDetailBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DoctorDetailPresenter;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.LoginOutPresenter;
import doctor.wdklian.com.mvp.view.DoctorDetailView;
import doctor.wdklian.com.mvp.view.LoginOutView;
import doctor.wdklian.com.service.RYService;
import doctor.wdklian.com.ui.activity.AuthenticationProtocolActivity;
import doctor.wdklian.com.ui.activity.EditInformationActivity;
import doctor.wdklian.com.ui.activity.LoginActivity;
import doctor.wdklian.com.ui.activity.ScanActivity;
import doctor.wdklian.com.ui.activity.SwitchingMechanismActivity;
import doctor.wdklian.com.ui.activity.UserAgreementActivity;
import doctor.wdklian.com.util.AppCheckVersion;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

/**
 * 我的: the doctor's name and the rows to the "me" screens. The doctor's detail is
 * fetched on every resume and kept in app.doctorDetail, which EditInformationActivity and
 * ScanActivity read.
 */
public class MyFragment extends BaseFragment implements DoctorDetailView, LoginOutView {
    @BindView(R.id.tv_doctor_name)
    TextView tvDoctorName;
    /**
     * The detail presenter is the one handed back to the base class. The logout presenter is
     * reached only from the confirmation dialog.
     */
    DoctorDetailPresenter presenter;
    LoginOutPresenter loginOutPresenter;

    /**
     * Both presenters are built with this fragment as their view, but only the detail presenter is
     * returned.
     */
    @Override
    public BasePresenter createPresenter() {
        presenter = new DoctorDetailPresenter(this);
        loginOutPresenter = new LoginOutPresenter(this);
        return presenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_my;
    }

    @Override
    public void init() {
        showName();
    }

    /**
     * Shows the cached or saved name first, so the label is not blank while the detail request
     * runs. getDoctorDetail overwrites it once the response parses.
     */
    @Override
    public void onResume() {
        super.onResume();
        showName();
        presenter.getDoctorDetail(SpUtil.getUUID(), AppUtils.setTimeSign());
    }

    /**
     * Prefers the nickname from the fetched detail. It falls back to the nickname saved in SpUtil
     * when no detail has arrived yet or its nickname is empty, for example on the first init
     * before any fetch returns.
     */
    private void showName() {
        if (app.doctorDetail != null && StringUtils.notEmpty(app.doctorDetail.getNickname())) {
            tvDoctorName.setText(app.doctorDetail.getNickname());
        } else {
            tvDoctorName.setText(SpUtil.getNICKNAME());
        }
    }

    @OnClick({R.id.tv_edit_information, R.id.tv_my_qr_code, R.id.tv_switch_mechanism, R.id.tv_certification,
            R.id.tv_user_agreement, R.id.tv_check_version, R.id.tv_login_out})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_edit_information:
                // EditInformationActivity needs the detail, so it opens only once it has arrived
                if (app.doctorDetail == null) {
                    ToastUtil.showLongToast("暂时没有个人信息");
                    presenter.getDoctorDetail(SpUtil.getUUID(), AppUtils.setTimeSign());
                    return;
                }
                Intent intent = new Intent(getActivity(), EditInformationActivity.class);
                intent.putExtra("detailBean", app.doctorDetail);
                startActivity(intent);
                break;
            case R.id.tv_my_qr_code:
                // ScanActivity opens once the fans count has arrived (getMembersNum)
                presenter.getMembersNum(SpUtil.getUUID(), AppUtils.setTimeSign());
                break;
            case R.id.tv_switch_mechanism:
                startActivity(new Intent(getActivity(), SwitchingMechanismActivity.class));
                break;
            case R.id.tv_certification:
                startActivity(new Intent(getActivity(), AuthenticationProtocolActivity.class));
                break;
            case R.id.tv_user_agreement:
                startActivity(new Intent(getActivity(), UserAgreementActivity.class));
                break;
            case R.id.tv_check_version:
                new AppCheckVersion(getActivity()).checkVersion();
                break;
            // Logout needs confirmation. Only the positive button sends the request; the negative
            // button has a null listener and just dismisses the dialog.
            case R.id.tv_login_out:
                new AlertDialog.Builder(getActivity())
                        .setMessage("确定退出登录吗？")
                        .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                            @Override
                            public void onClick(DialogInterface dialog, int which) {
                                loginOutPresenter.loginOut(SpUtil.getUUID(), AppUtils.setTimeSign());
                            }
                        })
                        .setNegativeButton("取消", null)
                        .show();
                break;
        }
    }

    /**
     * An empty response leaves the previous app.doctorDetail and the label untouched, and so does
     * one that parses to null. Only a parsed bean replaces the cache and refreshes the name.
     */
    @Override
    public void getDoctorDetail(String msg) {
        DoctorDetailBean bean = null;
        if (StringUtils.notEmpty(msg)) {
            bean = JSON.parseObject(msg, DoctorDetailBean.class);
        }
        if (bean != null) {
            app.doctorDetail = bean;
            showName();
        }
    }

    /**
     * Runs once the server answers the logout. The login flag and all three tokens are blanked,
     * RYService is stopped, and the cached detail is dropped so a later account cannot see it.
     * NEW_TASK together with CLEAR_TASK empties the back stack, so Back cannot return here.
     */
    @Override
    public void loginOutResult(String msg) {
        // 清除登录状态后回到登录页
        SpUtil.saveIS_LOGIN(false);
        SpUtil.saveACCESSTOKEN("");
        SpUtil.saveREFRESHTOKEN("");
        SpUtil.saveRY_TOKEN("");
        getActivity().stopService(new Intent(getActivity(), RYService.class));
        app.doctorDetail = null;
        Intent intent = new Intent(getActivity(), LoginActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        startActivity(intent);
        getActivity().finish();
    }

    /**
     * Required by LoginOutView. This screen does nothing with the second logout result, nor with
     * the edit result below.
     */
    @Override
    public void loginOut2(String msg) {
    }

    @Override
    public void editDoctorDetail(String msg) {
    }

    /**
     * Second half of the QR-code row tap. The server's answer is passed on as the raw "fansNum"
     * extra, without parsing.
     */
    @Override
    public void getMembersNum(String msg) {
        startActivity(new Intent(getActivity(), ScanActivity.class).putExtra("fansNum", msg));
    }

    /**
     * Returns RxLifecycle's transformer for this fragment, which ends any stream it is applied to
     * when the fragment's lifecycle ends.
     */
    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    /**
     * progressDialog comes from BaseFragment. Using cancel rather than dismiss also fires any
     * cancel listener it has.
     */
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
