/*
 * Connects SNSUserDetailActivity to its layout. It looks up the toolbar, header views, follow and
 * intro views, tab layout, pager and root layout by id and stores them in the activity's fields.
 * Clicks on the avatar and on the edit-info row are forwarded to the activity's onClick. unbind
 * clears every field and listener so the activity no longer holds the views.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.Toolbar;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.MyViewPager;

public class SNSUserDetailActivity_ViewBinding implements Unbinder {
  private SNSUserDetailActivity target;

  /**
   * The avatar and edit-info views are kept here because unbind must remove their listeners.
   */
  private View ivUserHeaderView;

  private View llChangeInfoView;

  @UiThread
  public SNSUserDetailActivity_ViewBinding(SNSUserDetailActivity target) {
    // The window's decor view is the root for every lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SNSUserDetailActivity_ViewBinding(final SNSUserDetailActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing or the view's class does not match, so a
    // layout change fails at bind time rather than later.
    target.toolbar = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'toolbar'", Toolbar.class);
    target.ivUserinfoBg = Utils.findRequiredViewAsType(source, R.id.iv_userinfo_bg, "field 'ivUserinfoBg'", ImageView.class);
    // The avatar is both stored and clickable, so it is found once, cast, and then given a
    // listener.
    view = Utils.findRequiredView(source, R.id.iv_user_header, "field 'ivUserHeader' and method 'onClick'");
    target.ivUserHeader = Utils.castView(view, R.id.iv_user_header, "field 'ivUserHeader'", CircleImageView.class);
    ivUserHeaderView = view;
    // The debouncing listener suppresses rapid repeated taps before forwarding to onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'tvUserName'", TextView.class);
    target.imSex = Utils.findRequiredViewAsType(source, R.id.im_sex, "field 'imSex'", ImageView.class);
    target.imgLevel = Utils.findRequiredViewAsType(source, R.id.img_level, "field 'imgLevel'", ImageView.class);
    target.llUserInfo = Utils.findRequiredViewAsType(source, R.id.ll_user_info, "field 'llUserInfo'", LinearLayout.class);
    target.tvFollowedCount = Utils.findRequiredViewAsType(source, R.id.tv_followed_count, "field 'tvFollowedCount'", TextView.class);
    target.tvFollowerCount = Utils.findRequiredViewAsType(source, R.id.tv_follower_count, "field 'tvFollowerCount'", TextView.class);
    target.llFollowInfo = Utils.findRequiredViewAsType(source, R.id.ll_follow_info, "field 'llFollowInfo'", LinearLayout.class);
    target.tvChangeInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_info, "field 'tvChangeInfo'", TextView.class);
    // The edit-info row goes through the same find, cast and listener steps as the avatar.
    view = Utils.findRequiredView(source, R.id.ll_change_info, "field 'llChangeInfo' and method 'onClick'");
    target.llChangeInfo = Utils.castView(view, R.id.ll_change_info, "field 'llChangeInfo'", LinearLayout.class);
    llChangeInfoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvIntroInfo = Utils.findRequiredViewAsType(source, R.id.tv_intro_info, "field 'tvIntroInfo'", TextView.class);
    target.headerBg = Utils.findRequiredViewAsType(source, R.id.header_bg, "field 'headerBg'", FrameLayout.class);
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tablayout, "field 'mTabLayout'", TabLayout.class);
    // The pager is bound as MyViewPager, which is what lets init call setSlide on it.
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.viewpager, "field 'mViewPager'", MyViewPager.class);
    target.mainContent = Utils.findRequiredViewAsType(source, R.id.main_content, "field 'mainContent'", CoordinatorLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SNSUserDetailActivity target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Every bound field is set back to null so the activity stops holding its views.
    target.toolbar = null;
    target.ivUserinfoBg = null;
    target.ivUserHeader = null;
    target.tvUserName = null;
    target.imSex = null;
    target.imgLevel = null;
    target.llUserInfo = null;
    target.tvFollowedCount = null;
    target.tvFollowerCount = null;
    target.llFollowInfo = null;
    target.tvChangeInfo = null;
    target.llChangeInfo = null;
    target.tvIntroInfo = null;
    target.headerBg = null;
    target.mTabLayout = null;
    target.mViewPager = null;
    target.mainContent = null;

    // Removing the listeners drops their references to the activity; the saved view fields are
    // cleared last.
    ivUserHeaderView.setOnClickListener(null);
    ivUserHeaderView = null;
    llChangeInfoView.setOnClickListener(null);
    llChangeInfoView = null;
  }
}
