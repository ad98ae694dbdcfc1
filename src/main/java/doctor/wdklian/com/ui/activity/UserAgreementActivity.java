/*
 * Shows the service agreement layout with a fixed title and closes when the title bar's back view
 * is tapped. It uses no presenter or view, so both factory methods return null.
 */
package doctor.wdklian.com.ui.activity;

import android.os.Bundle;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

public class UserAgreementActivity extends BaseActivity {
  @BindView(R.id.titlebar_title)
  TextView titlebarTitle;


  @Override
  public int getLayoutId() {
    return R.layout.activity_user_agreement;
  }

  @Override
  public void init() {
    titlebarTitle.setText("服务协议");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
  }

  /**
   * Takes no View argument because titlebar_left is the only view routed here.
   */
  @OnClick(R.id.titlebar_left)
  public void onClick() {
    finish();
  }


  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }
}
