/*
 * Binds six views of the recovery screen to RetrievePasswordActivity fields and wires iv_code,
 * tv_verify_account and titlebar_left to its onClick(View); unbind undoes both. The three
 * clickable views are kept in private View fields. titlebar_left has no field on the activity, so
 * this is the only reference unbind has for dropping its listener.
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

public class RetrievePasswordActivity_ViewBinding implements Unbinder {
  private RetrievePasswordActivity target;

  private View view2131296616;

  private View view2131297507;

  private View view2131297314;

  @UiThread
  public RetrievePasswordActivity_ViewBinding(RetrievePasswordActivity target) {
    // Searches from the window's decor view, so the activity's content view must be set before
    // this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public RetrievePasswordActivity_ViewBinding(final RetrievePasswordActivity target, View source) {
    // Each lookup is required: a missing id or a view of a different class makes Utils throw an
    // IllegalStateException naming the quoted field or method.
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);

    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view2131296616 = view;
    // Debounced, so quick repeat taps on the image code call onClick, and with it codeShow, only
    // once until the listener re-enables on the main thread.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    view = Utils.findRequiredView(source, R.id.tv_verify_account, "field 'tvVerifyAccount' and method 'onClick'");
    target.tvVerifyAccount = Utils.castView(view, R.id.tv_verify_account, "field 'tvVerifyAccount'", TextView.class);
    view2131297507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });

    target.loginPhoneMessage = Utils.findRequiredViewAsType(source, R.id.login_phone_message, "field 'loginPhoneMessage'", ClearEditText.class);
    target.etImgCodeMessage = Utils.findRequiredViewAsType(source, R.id.et_img_code_message, "field 'etImgCodeMessage'", ClearEditText.class);

    // titlebar_left is looked up only for its click; the activity's onClick finishes the screen
    // for it.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    view2131297314 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    RetrievePasswordActivity target = this.target;
    // Throws on a second unbind. Otherwise it clears the activity's six fields and then removes
    // the three listeners so none of them call into the released activity.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.titleBar = null;
    target.ivCode = null;
    target.tvVerifyAccount = null;
    target.loginPhoneMessage = null;
    target.etImgCodeMessage = null;

    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131297507.setOnClickListener(null);
    view2131297507 = null;
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
  }
}
