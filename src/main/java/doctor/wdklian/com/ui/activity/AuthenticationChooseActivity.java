/*
 * Lets the user choose organization or personal certification, then asks the server for the
 * current status before opening any form. A tap records the choice in flagShow and calls
 * applyInit. The institutionStatus callback then requests the shop detail. shopDetail parses that
 * detail, stores its status and type, and opens either AuditResultActivity for a status under
 * review, refused or closed, or one of two certification forms chosen by flagShow.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.view.View;

import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ShopDetailBean;
import doctor.wdklian.com.mvp.presenter.BuyerPresenter.InstitutionPresenter;
import doctor.wdklian.com.mvp.view.InstitutionView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.Map;

/**
 * 认证类型选择
 */
public class AuthenticationChooseActivity extends BaseActivity implements InstitutionView {
    InstitutionPresenter institutionPresenter ;
    /**
     * 0 until a certification option is tapped, 1 for organization, 2 for personal; with 0,
     * shopDetail opens no form.
     */
    private int flagShow;
    @Override
    public int getLayoutId() {
        return R.layout.activity_registered_choose;
    }



    @Override
    public BasePresenter createPresenter() {
        institutionPresenter = new InstitutionPresenter(this);
        return institutionPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {

    }

    @OnClick({R.id.tv_institutions_registered, R.id.tv_personal_registered, R.id.tv_login})
    public void onClick(View view) {
        // A signed map is built for every click, including tv_login, where it goes unused.
        Map<String ,Object> params = AppUtils.setTimeSign();
        switch (view.getId()) {
            case R.id.tv_institutions_registered:
                progressDialog.show();
                //机构注册，跳转至认证页
                flagShow = 1;
                institutionPresenter.applyInit(SpUtil.getUUID(), params);
                break;
            case R.id.tv_personal_registered:
                progressDialog.show();
                //个人注册
                institutionPresenter.applyInit(SpUtil.getUUID(), params);
                // In this branch flagShow is set after the request is issued; shopDetail reads it,
                // so it must hold 2 by the time that callback runs.
                flagShow = 2;
                break;
            case R.id.tv_login:
                //返回登录
                startActivity(new Intent(this,LoginActivity.class));
                break;
        }
    }

    @Override
    public void institutionStatus(String data) {
       // The data passed in is ignored; any status callback leads to a detail request with a fresh
       // signed map.
       Map<String ,Object > params = AppUtils.setTimeSign();
        institutionPresenter.getShopDetail(SpUtil.getUUID(),params);
    }

    @Override
    public void accreditendStatus(String data) {

    }

    @Override
    public void personStatus(String data) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void shopDetail(String data) {
        ShopDetailBean shopDetailBean ;
        // Null or empty data is treated as no submitted record and is handled by the else branch
        // below.
        if (StringUtils.notEmpty(data)){
            shopDetailBean = JSON.parseObject(data, ShopDetailBean.class);
        }else {
            shopDetailBean = null;
        }

        if (shopDetailBean != null ){
            // Status and type are stored before any routing, including when no case below matches.
            SpUtil.saveSHOP_DISABLE(shopDetailBean.getShop_disable());
            SpUtil.saveSHOP_TYPE(shopDetailBean.getShop_type());
            // A null shop_disable would throw here, because a switch on a null String throws
            // NullPointerException.
            switch (shopDetailBean.getShop_disable()) {
                case "APPLY":
                case "CLOSED":
                case "REFUSED":
                    //跳转审核结果页面
                    switch (shopDetailBean.getShop_type()) {
                        case "0":
                            Intent intent = new Intent(this,AuditResultActivity.class);
                            intent.putExtra("registeredType",1);
                            intent.putExtra("shopDisable", shopDetailBean.getShop_disable());
                            startActivity(intent);

                            break;
                        case "1":
                            Intent intent1 = new Intent(this,AuditResultActivity.class);
                            intent1.putExtra("registeredType",2);
                            intent1.putExtra("shopDisable", shopDetailBean.getShop_disable());
                            startActivity(intent1);
                            break;
                    }


                    break;
                // Any other status, for example a passed review, opens the form chosen by flagShow
                // and gives it the existing record.
                default:
                    if (flagShow == 1){
                        //机构认证
                        Intent intent = new Intent(this, AccreditedInstitutionActivity.class);
                        intent.putExtra("shopDetailBean", shopDetailBean);
                        startActivity(intent);
                    } else if ( flagShow == 2){
                        //个人认证
                        Intent intent = new Intent(this,PersonalInstitutionActivity.class);
                        intent.putExtra("shopDetailBean", shopDetailBean);
                        startActivity(intent);
                    }
                    break;
            }
        }else{
            // No record exists, so the chosen form is opened with a null shopDetailBean extra,
            // meaning there is no earlier submission to fill in.
            switch (flagShow) {
                case 1:
                    //机构认证未提交过
                    Intent intent = new Intent(this,AccreditedInstitutionActivity.class);
                    intent.putExtra("shopDetailBean", shopDetailBean);
                    startActivity(intent);
                    break;
                case 2:
                    //个人认证未提交
                    Intent intent1 = new Intent(this,PersonalInstitutionActivity.class);
                    intent1.putExtra("shopDetailBean", shopDetailBean);
                    startActivity(intent1);
                    break;
            }
        }

    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        // The dialog shown at the start of each request is dismissed through cancel.
        progressDialog.cancel();
    }

    @Override
    public void showError(String msg) {

    }
}
