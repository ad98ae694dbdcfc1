/*
 * Connects VerifyActivity's annotated view fields and its onClick handler to views in its layout,
 * and later detaches them. The constructor finds each view by id, assigns the six view fields and
 * routes four clickable views into the single onClick(View), which branches on the view id. unbind
 * clears those fields and listeners and may run only once per binding.
 */
package doctor.wdklian.com.ui.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

public class VerifyActivity_ViewBinding implements Unbinder {
  private VerifyActivity target;

  /**
   * The clickable views are held here, apart from the target's fields, so unbind can remove their
   * listeners even for titlebar_left and tv_next, which have no field in the activity.
   */
  private View tvGetMessageCodeView;
  private View ivCodeImgView;
  private View titlebarLeftView;
  private View tvNextView;

  @UiThread
  public VerifyActivity_ViewBinding(VerifyActivity target) {
    // Searches from the window's decor view, so any view in the activity's hierarchy can be found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public VerifyActivity_ViewBinding(final VerifyActivity target, View source) {
    this.target = target;

    View view;
    // Required lookups throw an IllegalStateException if the id is missing from the layout, and
    // the description string names the field or method in that error, so a layout change fails
    // here rather than later.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_get_message_code, "field 'tvGetMessageCode' and method 'onClick'");
    target.tvGetMessageCode = Utils.castView(view, R.id.tv_get_message_code, "field 'tvGetMessageCode'", TextView.class);
    tvGetMessageCodeView = view;
    // DebouncingOnClickListener ignores clicks that arrive before its posted re-enable runs, so a
    // quick double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etImgCodeImg = Utils.findRequiredViewAsType(source, R.id.et_img_code_img, "field 'etImgCodeImg'", ClearEditText.class);
    target.etImgCodeMessage = Utils.findRequiredViewAsType(source, R.id.et_img_code_message, "field 'etImgCodeMessage'", ClearEditText.class);
    view = Utils.findRequiredView(source, R.id.iv_code_img, "field 'ivCodeImg' and method 'onClick'");
    target.ivCodeImg = Utils.castView(view, R.id.iv_code_img, "field 'ivCodeImg'", ImageView.class);
    ivCodeImgView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvPhone = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'tvPhone'", TextView.class);
    // The back and next views need only a listener, since the activity declares no fields for
    // them.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "method 'onClick'");
    titlebarLeftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "method 'onClick'");
    tvNextView = view;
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
    VerifyActivity target = this.target;
    // The target field doubles as the bound flag, so a second unbind throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.tvGetMessageCode = null;
    target.etImgCodeImg = null;
    target.etImgCodeMessage = null;
    target.ivCodeImg = null;
    target.tvPhone = null;

    // Removing the listeners stops the views from holding references to the activity after
    // unbinding.
    tvGetMessageCodeView.setOnClickListener(null);
    tvGetMessageCodeView = null;
    ivCodeImgView.setOnClickListener(null);
    ivCodeImgView = null;
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    tvNextView.setOnClickListener(null);
    tvNextView = null;
  }
}
