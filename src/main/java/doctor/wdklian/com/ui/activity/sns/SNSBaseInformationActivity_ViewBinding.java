/*
 * Connects SNSBaseInformationActivity's annotated fields to views in its layout and sends clicks
 * on four views to its onClick. The constructor looks up each id under the source view, casts it,
 * stores it on the target, and keeps the four clickable views in private fields. unbind later uses
 * those fields to detach the listeners and sets every target field to null. So binding must come
 * first, and unbind may run only once.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ClearEditText;

/**
 * The Unbinder returned for the activity; holding it is what allows unbind to release the views
 * later.
 */
public class SNSBaseInformationActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which also serves as the marker that the bindings are already cleared.
   */
  private SNSBaseInformationActivity target;

  /**
   * Kept only so unbind can remove the titlebar_left click listener.
   */
  private View view2131297314;

  /**
   * Kept so unbind can remove the tv_right listener.
   */
  private View view2131297456;

  /**
   * Kept so unbind can remove the rl_sex listener.
   */
  private View view2131297200;

  /**
   * The ll_change_head view has no field on the activity, so this is the only reference to it,
   * used by unbind.
   */
  private View view2131296709;

  @UiThread
  public SNSBaseInformationActivity_ViewBinding(SNSBaseInformationActivity target) {
    // Searches the window's decor view, so the activity's content view must already be set or the
    // required lookups throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SNSBaseInformationActivity_ViewBinding(final SNSBaseInformationActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException with this description if the id is missing,
    // and castView throws if the view has another type.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    view2131297314 = view;
    // ButterKnife's debouncing listener ignores clicks repeated in quick succession and passes the
    // rest to the activity's single onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views without click handling are found and cast in one step and are not kept here, because
    // nulling the target field is enough to release them.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    view2131297456 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
    target.imgRight2 = Utils.findRequiredViewAsType(source, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    target.head = Utils.findRequiredViewAsType(source, R.id.head, "field 'head'", CircleImageView.class);
    target.tvHead = Utils.findRequiredViewAsType(source, R.id.tv_head, "field 'tvHead'", TextView.class);
    target.iv01 = Utils.findRequiredViewAsType(source, R.id.iv01, "field 'iv01'", ImageView.class);
    target.tvChangeUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_user_info, "field 'tvChangeUserInfo'", ClearEditText.class);
    target.iv02 = Utils.findRequiredViewAsType(source, R.id.iv02, "field 'iv02'", ImageView.class);
    target.rlMycenterHomeUserinfo = Utils.findRequiredViewAsType(source, R.id.rl_mycenter_home_userinfo, "field 'rlMycenterHomeUserinfo'", LinearLayout.class);
    target.tvSex = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'tvSex'", TextView.class);
    target.iv03 = Utils.findRequiredViewAsType(source, R.id.iv03, "field 'iv03'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_sex, "field 'rlSex' and method 'onClick'");
    target.rlSex = Utils.castView(view, R.id.rl_sex, "field 'rlSex'", LinearLayout.class);
    view2131297200 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvBz = Utils.findRequiredViewAsType(source, R.id.tv_bz, "field 'tvBz'", TextView.class);
    target.iv04 = Utils.findRequiredViewAsType(source, R.id.iv04, "field 'iv04'", ImageView.class);
    target.rlBz = Utils.findRequiredViewAsType(source, R.id.rl_bz, "field 'rlBz'", LinearLayout.class);
    target.tvAddre = Utils.findRequiredViewAsType(source, R.id.tv_addre, "field 'tvAddre'", TextView.class);
    target.iv05 = Utils.findRequiredViewAsType(source, R.id.iv05, "field 'iv05'", ImageView.class);
    target.rlAddre = Utils.findRequiredViewAsType(source, R.id.rl_addre, "field 'rlAddre'", LinearLayout.class);
    target.tvJj = Utils.findRequiredViewAsType(source, R.id.tv_jj, "field 'tvJj'", ClearEditText.class);
    target.iv06 = Utils.findRequiredViewAsType(source, R.id.iv06, "field 'iv06'", ImageView.class);
    target.rlJj = Utils.findRequiredViewAsType(source, R.id.rl_jj, "field 'rlJj'", LinearLayout.class);
    target.llOauthInfo = Utils.findRequiredViewAsType(source, R.id.ll_oauth_info, "field 'llOauthInfo'", LinearLayout.class);
    target.scrollView1 = Utils.findRequiredViewAsType(source, R.id.scrollView1, "field 'scrollView1'", ScrollView.class);
    // ll_change_head is bound only for its click, so the message names the method alone and no
    // target field is assigned.
    view = Utils.findRequiredView(source, R.id.ll_change_head, "method 'onClick'");
    view2131296709 = view;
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
    SNSBaseInformationActivity target = this.target;
    // A second unbind, or one after a failed bind, throws here instead of nulling fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Cleared first, so a later call fails the check above even if code below throws.
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.head = null;
    target.tvHead = null;
    target.iv01 = null;
    target.tvChangeUserInfo = null;
    target.iv02 = null;
    target.rlMycenterHomeUserinfo = null;
    target.tvSex = null;
    target.iv03 = null;
    target.rlSex = null;
    target.tvBz = null;
    target.iv04 = null;
    target.rlBz = null;
    target.tvAddre = null;
    target.iv05 = null;
    target.rlAddre = null;
    target.tvJj = null;
    target.iv06 = null;
    target.rlJj = null;
    target.llOauthInfo = null;
    target.scrollView1 = null;

    // Removing the listeners drops the anonymous classes' reference to the activity, so the views
    // no longer keep it alive.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131297456.setOnClickListener(null);
    view2131297456 = null;
    view2131297200.setOnClickListener(null);
    view2131297200 = null;
    view2131296709.setOnClickListener(null);
    view2131296709 = null;
  }
}
