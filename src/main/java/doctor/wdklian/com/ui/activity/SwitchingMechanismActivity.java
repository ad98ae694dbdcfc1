/*
 * Lists the seller's shops and lets the user switch the active one. initData asks
 * SwitchMechainsmPresenter for the shops, both from init and on each onResume. getSellerShops then
 * refills shopDetailBeanList, the list object the adapter was built with, so the rows follow it
 * after notifyDataSetChanged. Tapping a row's ll_child sends that shop's ID to changeLoginShop,
 * and the callback of the same name stores the returned login details and closes the screen. The
 * add button opens AddMechanismActivity, and the onResume reload picks up any shop added there.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.LoginBean;
import doctor.wdklian.com.bean.ShopDetailBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.SwitchMechainsmPresenter;
import doctor.wdklian.com.mvp.view.SwichMechainsmView;
import doctor.wdklian.com.ui.adapter.SwichMechanismAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SwitchingMechanismActivity extends BaseActivity implements SwichMechainsmView {

  @BindView(R.id.img_right2)
  ImageView imgRight2;
  @BindView(R.id.recyclerView)
  RecyclerView recyclerView;
  @BindView(R.id.titlebar_title)
  TextView titlebarTitle;
  /**
   * The adapter was handed this list object, so it is changed in place with clear and addAll;
   * assigning a new list here would leave the adapter on the old one.
   */
  List<ShopDetailBean> shopDetailBeanList = new ArrayList<>();
  SwichMechanismAdapter setAdapter;
  String shopName;
  SwitchMechainsmPresenter switchMechainsmPresenter;

  @Override
  public void init() {
    // init uses the @BindView fields, so they must already be bound when it runs.
    titlebarTitle.setText("机构切换");
    imgRight2.setVisibility(View.VISIBLE);
    imgRight2.setImageResource(R.mipmap.img_add_post);
    LinearLayoutManager manager = new LinearLayoutManager(mContext);
    manager.setOrientation(LinearLayoutManager.VERTICAL);
    setAdapter = new SwichMechanismAdapter(R.layout.listview_select_template, shopDetailBeanList);
    recyclerView.setAdapter(setAdapter);
    recyclerView.setLayoutManager(manager);
    // initData also runs from onResume, so every return to this screen requests the list again.
    initData();

    setAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
      @Override
      public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
        switch (view.getId()) {
          case R.id.ll_child:
            Map<String, Object> params = AppUtils.setTimeSign();
            // position indexes shopDetailBeanList directly; this matches the rows because the
            // adapter shows the same list.
            switchMechainsmPresenter.changeLoginShop(shopDetailBeanList.get(position).getShop_id(),
                SpUtil.getUUID(), params);
            break;
        }
      }
    });
  }

  @Override
  protected void onResume() {
    super.onResume();
    initData();
  }

  /**
   * Needs switchMechainsmPresenter, which createPresenter assigns. contains_current is sent as 0
   * along with the signed time parameters.
   */
  private void initData() {
    Map<String, Object> params = AppUtils.setTimeSign();
    params.put("contains_current", 0);
    switchMechainsmPresenter.getSellerShops(SpUtil.getUUID(), params);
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
  public int getLayoutId() {
    return R.layout.activity_swich_mechanism;
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Binds the @BindView fields and the @OnClick handler declared in this class to the inflated
    // layout.
    ButterKnife.bind(this);
  }


  @OnClick({R.id.titlebar_left, R.id.img_right2})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.titlebar_left:
        finish();
        break;
      case R.id.img_right2:
        // No result is read back; the list refreshes through initData when onResume runs on
        // return.
        startActivity(new Intent(SwitchingMechanismActivity.this, AddMechanismActivity.class));
        break;
    }
  }

  @Override
  public LifecycleTransformer bindLifecycle() {
    return bindToLifecycle();
  }

  @Override
  public void getSellerShops(String json) {
    // An empty response leaves the current rows untouched.
    if (StringUtils.notEmpty(json)) {
      // A "[]" response clears the rows shown before and returns.
      if ("[]".equals(json)) {
        shopDetailBeanList.clear();
        setAdapter.notifyDataSetChanged();
        return;
      }
      // A null or empty parse result still clears the list, so the screen shows no rows rather
      // than the previous ones.
      List<ShopDetailBean> list = JSONArray.parseArray(json, ShopDetailBean.class);
      shopDetailBeanList.clear();
      if (list != null && list.size() > 0) {
        shopDetailBeanList.addAll(list);
      }
      setAdapter.notifyDataSetChanged();
    }
  }

    @Override
    public void changeLoginShop(String json) {
      if (StringUtils.notEmpty(json)){
        // A parsed response replaces the stored tokens, user fields and shop ID. A non-empty
        // response that parses to null does nothing and keeps the screen open, while an empty one
        // shows the failure toast.
        LoginBean loginBean = JSON.parseObject(json, LoginBean.class);
        if (loginBean!=null){
          SpUtil.saveNICKNAME(loginBean.getNickname());
          SpUtil.saveUSERNAME(loginBean.getUsername());
          SpUtil.saveUID(loginBean.getUid());
          SpUtil.saveACCESSTOKEN(loginBean.getAccess_token());
          SpUtil.saveREFRESHTOKEN(loginBean.getRefresh_token());
          SpUtil.saveSHOP_ID(loginBean.getLast_login_shopid());
          SpUtil.saveFACE(loginBean.getFace());
          if (loginBean.getSns_json()!=null){
            LoginBean.SnsJsonBean snsJsonBean = loginBean.getSns_json();
            SpUtil.saveSNS_OAUTH_TOKEN_SECRET(snsJsonBean.getOauth_token_secret());
            SpUtil.saveSNS_OAUTHTOKEN(snsJsonBean.getOauth_token());
            SpUtil.saveSNS_UID(snsJsonBean.getUid());
            SpUtil.saveSNS_STATUS(snsJsonBean.getStatus());
          }
          // Cleared before finish so that later screens do not read the doctorDetail held from
          // before the switch.
          app.doctorDetail = null;
          finish();
        }
      }else {
        ToastUtil.showLongToast("切换失败");
      }
    }

    @Override
    public void addShop(String json) {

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
