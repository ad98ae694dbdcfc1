/*
 * Shows the user agreement screen with a fixed title and offers two exits: back to the login
 * screen, or on to the authentication choice screen. The screen uses no presenter or view
 * contract, so both factory methods return null. The title view is bound in onCreate after the
 * base class's onCreate has run.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

public class AuthenticationProtocolActivity extends BaseActivity {

  @BindView(R.id.titlebar_title)
  TextView titlebarTitle;

  @Override
  public BasePresenter createPresenter() {
    return null;
  }

  @Override
  public BaseView createView() {
    return null;
  }

  @Override
  public int getLayoutId() {
    return R.layout.activity_authentication_protocol;
  }

  @Override
  public void init() {
    titlebarTitle.setText("用户协议");
  }

  @Override
  protected void onCreate(Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    ButterKnife.bind(this);
  }

  /**
   * The title bar's left button starts LoginActivity instead of calling finish, so this screen
   * stays on the back stack. The tv_again view opens the choice screen.
   */
  @OnClick({R.id.titlebar_left, R.id.tv_again})
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.titlebar_left:
        startActivity(new Intent(this, LoginActivity.class));
        break;
      case R.id.tv_again:
        startActivity(new Intent(this, AuthenticationChooseActivity.class));
        break;
    }
  }
}
