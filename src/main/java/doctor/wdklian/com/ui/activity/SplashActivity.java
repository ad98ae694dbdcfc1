/*
 * Shows the splash layout for a delay, then routes the user by the stored login state. A user who
 * is not logged in, or whose refresh token has expired, goes to LoginActivity; otherwise the
 * stored refresh token is sent through RefrenshTokenPresenter. The presenter calls refrenshToken
 * back with the server's JSON. That either saves the new tokens and opens MainActivity, or marks
 * the user logged out and opens LoginActivity. The handler holding the delayed routing is shared
 * with onDestroy, which cancels it if the activity goes away first.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.RfrenshTokenBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.RefrenshTokenPresenter;
import doctor.wdklian.com.mvp.view.RefrenshTokenView;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StatusBarUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.Map;

public class SplashActivity extends BaseActivity implements RefrenshTokenView {

  /**
   * 延迟时间
   */
  private final int SPLASH_DISPLAY_LENGHT = 2000;
  private Handler handler;
  /**
   * Assigned in createPresenter; the delayed runnable needs it to be set by the time it fires.
   */
  RefrenshTokenPresenter refrenshTokenPresenter;

  @Override
  public BasePresenter createPresenter() {
    refrenshTokenPresenter = new RefrenshTokenPresenter(this);
    return refrenshTokenPresenter;
  }

  @Override
  public void init() {
    handler = new Handler();
    // The delay is SPLASH_DISPLAY_LENGHT ms, 2000 or two seconds. The runnable keeps a reference
    // to the activity until it runs or is removed in onDestroy.
    handler.postDelayed(new Runnable() {
      @Override
      public void run() {
        StatusBarUtil.setStatusBarColor(SplashActivity.this, Color.WHITE);
        if (SpUtil.getIS_LOGIN()) {
          Integer refreshtokentime = SpUtil.getRefreshTokenTimeout();
          long login_time = Long.valueOf(SpUtil.getLoginTime());

          // The refresh token counts as valid while login time plus timeout is still ahead of now,
          // in the units of DateUtil.getCurrentSeconds. With a login time of 1000 and a timeout of
          // 3600, a current value of 4000 leaves 600 and triggers a refresh, while 4600 or later
          // sends the user to log in.
          if (refreshtokentime + login_time - DateUtil.getCurrentSeconds() > 0) {
            // setTimeSign supplies the base request parameters, and the refresh token is added on
            // top of them.
            Map<String, Object> params = AppUtils.setTimeSign();
            params.put("refresh_token", SpUtil.getREFRESHTOKEN());
            refrenshTokenPresenter.refrenshToken(SpUtil.getUUID(), params);
          } else {
            startActivity(new Intent(SplashActivity.this, LoginActivity.class));
            finish();
          }
        } else {
          Intent intent = new Intent(SplashActivity.this, LoginActivity.class);
          SplashActivity.this.startActivity(intent);
          SplashActivity.this.finish();
        }
      }
    }, SPLASH_DISPLAY_LENGHT);
  }

  @Override
  public LifecycleTransformer bindLifecycle() {
    return bindToLifecycle();
  }

  @Override
  public void refrenshToken(String json) {
    // An empty response and one that parses to null end the same way: the login flag is cleared,
    // so the next launch goes straight to LoginActivity.
    if (StringUtils.notEmpty(json)) {
      RfrenshTokenBean tokenBean = JSON.parseObject(json, RfrenshTokenBean.class);
      if (tokenBean != null) {
        SpUtil.saveACCESSTOKEN(tokenBean.getAccessToken());
        SpUtil.saveREFRESHTOKEN(tokenBean.getRefreshToken());
        SpUtil.saveRefreshTokenTimeout(tokenBean.getRefreshTokenTimeout());
        SpUtil.saveAccesstokenTimeout(tokenBean.getAccessTokenTimeout());
        // The sns part is optional; when it is absent, the stored sns values stay as they were.
        if (tokenBean.getSnsJson() != null) {
          RfrenshTokenBean.SnsJsonBean snsJsonBean = tokenBean.getSnsJson();
          SpUtil.saveSNS_OAUTH_TOKEN_SECRET(snsJsonBean.getOauth_token_secret());
          SpUtil.saveSNS_OAUTHTOKEN(snsJsonBean.getOauth_token());
          SpUtil.saveSNS_UID(snsJsonBean.getUid());
          SpUtil.saveSNS_STATUS(snsJsonBean.getStatus());
        }
        // The login time is not rewritten here, so the expiry check in init keeps using the time
        // saved earlier.
        startActivity(new Intent(SplashActivity.this, MainActivity.class));
        finish();
      } else {
        ToastUtil.showLongToast("登录状态失效,请重新登录");
        SpUtil.saveIS_LOGIN(false);
        startActivity(new Intent(SplashActivity.this, LoginActivity.class));
        finish();
      }
    } else {
      ToastUtil.showLongToast("登录状态失效,请重新登录");
      SpUtil.saveIS_LOGIN(false);
      startActivity(new Intent(SplashActivity.this, LoginActivity.class));
      finish();
    }
  }

  @Override
  protected void onDestroy() {
    if (handler != null) {
      // A null token removes every pending callback, including the routing runnable, so no
      // activity is started after this one is destroyed.
      handler.removeCallbacksAndMessages(null);
    }
    super.onDestroy();
  }

  @Override
  public BaseView createView() {
    return this;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_splash;
  }

  @Override
  public void showProgressDialog() {

  }

  @Override
  public void hideProgressDialog() {

  }

  @Override
  public void showError(String msg) {

  }
}
