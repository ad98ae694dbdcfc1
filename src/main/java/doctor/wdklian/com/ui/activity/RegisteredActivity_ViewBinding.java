/*
 * Binds the registration screen's views to the fields of a RegisteredActivity and routes seven of
 * those views' clicks to its onClick(View), then undoes all of it on unbind. The constructor looks
 * up each view by id under a root view, casts it to the field's type and assigns it. For clickable
 * views it also keeps the View in a private field so unbind can later detach the listener. unbind
 * must run only once per binding, and only after the constructor, because it reads those kept
 * views and clears the target.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

public class RegisteredActivity_ViewBinding implements Unbinder {
  /**
   * The activity whose fields are filled. unbind sets this to null, which is how a second unbind
   * call is detected.
   */
  private RegisteredActivity target;

  /**
   * Each View field below holds one clickable view found in the constructor. It is kept only so
   * unbind can remove that view's click listener.
   */
  private View view2131297445;

  private View view2131297422;

  private View view2131296616;

  private View view2131297397;

  private View view2131296669;

  private View view2131297587;

  private View view2131297586;

  /**
   * Uses the window's decor view as the lookup root, so it must be called after the activity's
   * content view is set, or the required lookups fail.
   */
  @UiThread
  public RegisteredActivity_ViewBinding(RegisteredActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  /**
   * Every lookup here is required. A missing id or a view of the wrong type makes Utils throw an
   * IllegalStateException whose message carries the quoted field or method description, so the
   * layout must contain every listed id.
   */
  @UiThread
  public RegisteredActivity_ViewBinding(final RegisteredActivity target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'tvRegistered' and method 'onClick'");
    target.tvRegistered = Utils.castView(view, R.id.tv_register, "field 'tvRegistered'", TextView.class);
    view2131297445 = view;
    // Every listener here forwards to the same target.onClick, which must tell the views apart by
    // id. DebouncingOnClickListener drops further clicks until it re-enables itself on the main
    // thread, so a fast double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'tvLogin' and method 'onClick'");
    target.tvLogin = Utils.castView(view, R.id.tv_login, "field 'tvLogin'", TextView.class);
    view2131297422 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.registerPhoneEt = Utils.findRequiredViewAsType(source, R.id.register_phone_et, "field 'registerPhoneEt'", ClearEditText.class);
    target.etPsw = Utils.findRequiredViewAsType(source, R.id.et_psw, "field 'etPsw'", ClearEditText.class);
    // etPsw2 is bound to the id et_confirm_psw; the field name and the id name differ here.
    target.etPsw2 = Utils.findRequiredViewAsType(source, R.id.et_confirm_psw, "field 'etPsw2'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code, "field 'ivCode' and method 'onClick'");
    target.ivCode = Utils.castView(view, R.id.iv_code, "field 'ivCode'", ImageView.class);
    view2131296616 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etUserName = Utils.findRequiredViewAsType(source, R.id.et_user_name, "field 'etUserName'", ClearEditText.class);
    target.etImgCodeMessage = Utils.findRequiredViewAsType(source, R.id.et_img_code_message, "field 'etImgCodeMessage'", ClearEditText.class);
    target.etMessageCode = Utils.findRequiredViewAsType(source, R.id.et_message_code, "field 'etMessageCode'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.tv_get_message_code, "field 'tvGetMessageCode' and method 'onClick'");
    target.tvGetMessageCode = Utils.castView(view, R.id.tv_get_message_code, "field 'tvGetMessageCode'", TextView.class);
    view2131297397 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etRealName = Utils.findRequiredViewAsType(source, R.id.et_real_name, "field 'etRealName'", ClearEditText.class);
    target.etZylx = Utils.findRequiredViewAsType(source, R.id.et_zylx, "field 'etZylx'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_zylx, "field 'ivZylx' and method 'onClick'");
    target.ivZylx = Utils.castView(view, R.id.iv_zylx, "field 'ivZylx'", ImageView.class);
    view2131296669 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // city and city2 are cast to plain EditText rather than ClearEditText, so these field types
    // must match the widget classes in the layout or the cast fails.
    target.city = Utils.findRequiredViewAsType(source, R.id.city, "field 'city'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xzdq, "field 'xzdq' and method 'onClick'");
    target.xzdq = Utils.castView(view, R.id.xzdq, "field 'xzdq'", ImageView.class);
    view2131297587 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCity = Utils.findRequiredViewAsType(source, R.id.ll_city, "field 'llCity'", LinearLayout.class);
    target.city2 = Utils.findRequiredViewAsType(source, R.id.city2, "field 'city2'", EditText.class);
    view = Utils.findRequiredView(source, R.id.xzcz, "field 'xzcz' and method 'onClick'");
    target.xzcz = Utils.castView(view, R.id.xzcz, "field 'xzcz'", ImageView.class);
    view2131297586 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llCity2 = Utils.findRequiredViewAsType(source, R.id.ll_city2, "field 'llCity2'", LinearLayout.class);
    target.etXxdz = Utils.findRequiredViewAsType(source, R.id.et_xxdz, "field 'etXxdz'", ClearEditText.class);
    target.tvCzLine = Utils.findRequiredViewAsType(source, R.id.tv_cz_line, "field 'tvCzLine'", TextView.class);
    target.tvLine = Utils.findRequiredViewAsType(source, R.id.tv_line, "field 'tvLine'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    // Reads the target into a local before clearing the field. The null check then rejects a
    // second call, and the rest of the method can still reach the activity.
    RegisteredActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling each bound field lets the activity drop its view references. Code that runs on the
    // activity after unbind sees these fields as null.
    target.tvRegistered = null;
    target.tvLogin = null;
    target.registerPhoneEt = null;
    target.etPsw = null;
    target.etPsw2 = null;
    target.ivCode = null;
    target.etUserName = null;
    target.etImgCodeMessage = null;
    target.etMessageCode = null;
    target.tvGetMessageCode = null;
    target.etRealName = null;
    target.etZylx = null;
    target.ivZylx = null;
    target.city = null;
    target.xzdq = null;
    target.llCity = null;
    target.city2 = null;
    target.xzcz = null;
    target.llCity2 = null;
    target.etXxdz = null;
    target.tvCzLine = null;
    target.tvLine = null;

    // Removes the listeners from the kept views so they no longer call back into the cleared
    // target. This relies on the constructor having set all seven.
    view2131297445.setOnClickListener(null);
    view2131297445 = null;
    view2131297422.setOnClickListener(null);
    view2131297422 = null;
    view2131296616.setOnClickListener(null);
    view2131296616 = null;
    view2131297397.setOnClickListener(null);
    view2131297397 = null;
    view2131296669.setOnClickListener(null);
    view2131296669 = null;
    view2131297587.setOnClickListener(null);
    view2131297587 = null;
    view2131297586.setOnClickListener(null);
    view2131297586 = null;
  }
}
