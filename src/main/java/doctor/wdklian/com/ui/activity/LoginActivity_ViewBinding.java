/*
 * Wires the login screen's views into LoginActivity fields and sends their clicks to the
 * activity's single onClick handler, then undoes that wiring. The constructor looks up each
 * required view by id under a root view and casts it to the type of the activity field. For
 * clickable views it also installs a debouncing listener and keeps the view in a private field of
 * this class. unbind must follow construction and may run only once: it clears the activity's
 * fields and the listeners, and a second call throws.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

public class LoginActivity_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind; null marks the bindings as cleared, which the check
   * in unbind relies on.
   */
  private LoginActivity target;

  /**
   * These references to clickable views exist only so unbind can detach their listeners; three of
   * them (login, registered, get-password) have no matching activity field at all.
   */
  private View tvLoginByPswView;
  private View tvLoginByMessageView;
  private View tvGetMessageCodeView;
  private View ivCodeImgView;
  private View ivMessageCodeImgView;
  private View tvLoginView;
  private View tvRegisteredView;
  private View tvGetPawView;

  @UiThread
  public LoginActivity_ViewBinding(LoginActivity target) {
    // Uses the window's decor view as the search root, so the activity's layout must already be
    // set before this constructor runs, or the required-view lookups fail.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public LoginActivity_ViewBinding(final LoginActivity target, View source) {
    this.target = target;

    View view;
    // The description string goes into the error raised when the id is absent; findRequiredView
    // fails instead of returning null, so the cast and setOnClickListener below always get a view.
    view = Utils.findRequiredView(source, R.id.tv_login_by_psw, "field 'tvLoginByPsw' and method 'onClick'");
    target.tvLoginByPsw = Utils.castView(view, R.id.tv_login_by_psw, "field 'tvLoginByPsw'", TextView.class);
    tvLoginByPswView = view;
    // The debouncing listener drops rapid repeat clicks, so a quick double tap on a login-mode tab
    // triggers onClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // Every clickable view on this screen calls the same onClick, so the activity must tell
        // them apart by the id of v.
        target.onClick(v);
      }
    });
    // Display-only views are found and cast in one step and get no listener, so unbind only has to
    // null their fields.
    target.tvHt01 = Utils.findRequiredViewAsType(source, R.id.tv_ht01, "field 'tvHt01'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_login_by_message, "field 'tvLoginByMessage' and method 'onClick'");
    target.tvLoginByMessage = Utils.castView(view, R.id.tv_login_by_message, "field 'tvLoginByMessage'", TextView.class);
    tvLoginByMessageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvHt02 = Utils.findRequiredViewAsType(source, R.id.tv_ht02, "field 'tvHt02'", TextView.class);
    target.llPsw = Utils.findRequiredViewAsType(source, R.id.ll_psw, "field 'llPsw'", LinearLayout.class);
    target.llMessage = Utils.findRequiredViewAsType(source, R.id.ll_message, "field 'llMessage'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_get_message_code, "field 'tvGetMessageCode' and method 'onClick'");
    target.tvGetMessageCode = Utils.castView(view, R.id.tv_get_message_code, "field 'tvGetMessageCode'", TextView.class);
    tvGetMessageCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_code_img, "field 'ivCodeImg' and method 'onClick'");
    target.ivCodeImg = Utils.castView(view, R.id.iv_code_img, "field 'ivCodeImg'", ImageView.class);
    ivCodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_message_code_img, "field 'ivMessageCodeImg' and method 'onClick'");
    target.ivMessageCodeImg = Utils.castView(view, R.id.iv_message_code_img, "field 'ivMessageCodeImg'", ImageView.class);
    ivMessageCodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.loginPhoneEt = Utils.findRequiredViewAsType(source, R.id.login_phone_et, "field 'loginPhoneEt'", ClearEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", ClearEditText.class);
    target.etImgCode = Utils.findRequiredViewAsType(source, R.id.et_img_code, "field 'etImgCode'", ClearEditText.class);
    target.loginPhoneMessage = Utils.findRequiredViewAsType(source, R.id.login_phone_message, "field 'loginPhoneMessage'", ClearEditText.class);
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'etMessageCode'", ClearEditText.class);
    target.etImgCodeMessage = Utils.findRequiredViewAsType(source, R.id.et_img_code_message, "field 'etImgCodeMessage'", ClearEditText.class);
    // This view gets a listener but no activity field, so the error description names only the
    // method.
    view = Utils.findRequiredView(source, R.id.tv_login, "method 'onClick'");
    tvLoginView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_registered, "method 'onClick'");
    tvRegisteredView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_get_paw, "method 'onClick'");
    tvGetPawView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  /**
   * Subclasses that override this must call super so the fields and listeners are cleared.
   */
  @Override
  @CallSuper
  public void unbind() {
    LoginActivity target = this.target;
    // target is set to null right after this check, so a second unbind call lands here and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields releases the activity's hold on the views; the activity must not touch
    // these fields after unbind.
    target.tvLoginByPsw = null;
    target.tvHt01 = null;
    target.tvLoginByMessage = null;
    target.tvHt02 = null;
    target.llPsw = null;
    target.llMessage = null;
    target.tvGetMessageCode = null;
    target.ivCodeImg = null;
    target.ivMessageCodeImg = null;
    target.loginPhoneEt = null;
    target.etPsw = null;
    target.etImgCode = null;
    target.loginPhoneMessage = null;
    target.etMessageCode = null;
    target.etImgCodeMessage = null;

    // Removing the listeners drops the anonymous listeners' captured reference to the activity,
    // which would otherwise stay reachable from these views.
    tvLoginByPswView.setOnClickListener(null);
    tvLoginByPswView = null;
    tvLoginByMessageView.setOnClickListener(null);
    tvLoginByMessageView = null;
    tvGetMessageCodeView.setOnClickListener(null);
    tvGetMessageCodeView = null;
    ivCodeImgView.setOnClickListener(null);
    ivCodeImgView = null;
    ivMessageCodeImgView.setOnClickListener(null);
    ivMessageCodeImgView = null;
    tvLoginView.setOnClickListener(null);
    tvLoginView = null;
    tvRegisteredView.setOnClickListener(null);
    tvRegisteredView = null;
    tvGetPawView.setOnClickListener(null);
    tvGetPawView = null;
  }
}
