/*
 * Connects an SNSHomePageFragment to the views of its inflated layout. The constructor looks up
 * each view by resource id and stores it in the matching field of the fragment. It also attaches
 * click handlers to four rows, and all four forward to the fragment's single onClick. The binding
 * keeps its own references to those four clickable views so unbind can detach their listeners
 * after the fragment's fields have been cleared. The constructor must run on the UI thread once
 * the layout exists. unbind may be called only once per binding; a second call throws.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class SNSHomePageFragment_ViewBinding implements Unbinder {
  /**
   * The bound fragment; unbind sets it to null, and that null is how a repeated unbind is
   * detected.
   */
  private SNSHomePageFragment target;

  /**
   * Kept apart from the fragment's own field for the same view so unbind can still reach it to
   * clear its click listener after that field is nulled; the other three View fields below play
   * the same role.
   */
  private View rlMycenterHomeUserinfoView;
  private View rlMycenterHomeBeizhuView;
  private View rlMycenterHomeFollowingView;
  private View rlMycenterHomeFollowView;

  /**
   * source is the root of the fragment's inflated layout. Each required lookup throws if the id is
   * absent or the view has another type. The quoted description names the field and, for clickable
   * rows, the onClick method, and it appears in that error message.
   */
  @UiThread
  public SNSHomePageFragment_ViewBinding(final SNSHomePageFragment target, View source) {
    this.target = target;

    // Reused for each clickable row, it holds the raw view just found. That one instance is then
    // cast into the fragment field, saved for unbind and given a listener.
    View view;
    target.TextView09 = Utils.findRequiredViewAsType(source, R.id.TextView09, "field 'TextView09'", TextView.class);
    target.tvOau = Utils.findRequiredViewAsType(source, R.id.tv_oau, "field 'tvOau'", TextView.class);
    target.llOauthInfo = Utils.findRequiredViewAsType(source, R.id.ll_oauth_info, "field 'llOauthInfo'", LinearLayout.class);
    target.tvChangeUserInfo = Utils.findRequiredViewAsType(source, R.id.tv_change_user_info, "field 'tvChangeUserInfo'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mycenter_home_userinfo, "field 'rlMycenterHomeUserinfo' and method 'onClick'");
    target.rlMycenterHomeUserinfo = Utils.castView(view, R.id.rl_mycenter_home_userinfo, "field 'rlMycenterHomeUserinfo'", RelativeLayout.class);
    rlMycenterHomeUserinfoView = view;
    // DebouncingOnClickListener drops further clicks, on this or any other debounced view, until
    // the main thread has processed the current one. doClick passes the tapped view on, so onClick
    // can tell the four rows apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvChangeUserBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_change_user_beizhu, "field 'tvChangeUserBeizhu'", TextView.class);
    target.tvUserInfoBeizhu = Utils.findRequiredViewAsType(source, R.id.tv_user_info_beizhu, "field 'tvUserInfoBeizhu'", TextView.class);
    view = Utils.findRequiredView(source, R.id.rl_mycenter_home_beizhu, "field 'rlMycenterHomeBeizhu' and method 'onClick'");
    target.rlMycenterHomeBeizhu = Utils.castView(view, R.id.rl_mycenter_home_beizhu, "field 'rlMycenterHomeBeizhu'", RelativeLayout.class);
    rlMycenterHomeBeizhuView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvUserInfoIntro = Utils.findRequiredViewAsType(source, R.id.tv_user_info_intro, "field 'tvUserInfoIntro'", TextView.class);
    target.tvUserInfoFrom = Utils.findRequiredViewAsType(source, R.id.tv_user_info_from, "field 'tvUserInfoFrom'", TextView.class);
    target.TextView02 = Utils.findRequiredViewAsType(source, R.id.TextView02, "field 'TextView02'", TextView.class);
    target.tvUserInfoXp = Utils.findRequiredViewAsType(source, R.id.tv_user_info_xp, "field 'tvUserInfoXp'", TextView.class);
    target.textView1 = Utils.findRequiredViewAsType(source, R.id.textView1, "field 'textView1'", TextView.class);
    target.tvUserInfoMeili = Utils.findRequiredViewAsType(source, R.id.tv_user_info_meili, "field 'tvUserInfoMeili'", TextView.class);
    target.llMyInfo = Utils.findRequiredViewAsType(source, R.id.ll_my_info, "field 'llMyInfo'", LinearLayout.class);
    target.TextView12 = Utils.findRequiredViewAsType(source, R.id.TextView12, "field 'TextView12'", TextView.class);
    target.tvUserInfoFollowing = Utils.findRequiredViewAsType(source, R.id.tv_user_info_following, "field 'tvUserInfoFollowing'", TextView.class);
    target.ivFollowingNext = Utils.findRequiredViewAsType(source, R.id.iv_following_next, "field 'ivFollowingNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing' and method 'onClick'");
    // Cast to LinearLayout here rather than RelativeLayout; the cast throws if the layout declares
    // a different view type under this id.
    target.rlMycenterHomeFollowing = Utils.castView(view, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing'", LinearLayout.class);
    rlMycenterHomeFollowingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFollowedList = Utils.findRequiredViewAsType(source, R.id.rv_followed_list, "field 'rvFollowedList'", RecyclerView.class);
    target.tvTipsNofollowed = Utils.findRequiredViewAsType(source, R.id.tv_tips_nofollowed, "field 'tvTipsNofollowed'", TextView.class);
    target.llFollowInfo = Utils.findRequiredViewAsType(source, R.id.ll_follow_info, "field 'llFollowInfo'", LinearLayout.class);
    target.tvUserInfoFollow = Utils.findRequiredViewAsType(source, R.id.tv_user_info_follow, "field 'tvUserInfoFollow'", TextView.class);
    target.ivFollowedNext = Utils.findRequiredViewAsType(source, R.id.iv_followed_next, "field 'ivFollowedNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mycenter_home_follow, "field 'rlMycenterHomeFollow' and method 'onClick'");
    target.rlMycenterHomeFollow = Utils.castView(view, R.id.rl_mycenter_home_follow, "field 'rlMycenterHomeFollow'", LinearLayout.class);
    rlMycenterHomeFollowView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvFollowingList = Utils.findRequiredViewAsType(source, R.id.rv_following_list, "field 'rvFollowingList'", RecyclerView.class);
    target.tvTipsNofollower = Utils.findRequiredViewAsType(source, R.id.tv_tips_nofollower, "field 'tvTipsNofollower'", TextView.class);
    target.llFollowerInfo = Utils.findRequiredViewAsType(source, R.id.ll_follower_info, "field 'llFollowerInfo'", LinearLayout.class);
  }

  /**
   * Copies target into a local first so the fields can still be nulled through it after
   * this.target is cleared. A second call finds this.target null and throws IllegalStateException,
   * and it leaves the fragment untouched.
   */
  @Override
  @CallSuper
  public void unbind() {
    SNSHomePageFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView09 = null;
    target.tvOau = null;
    target.llOauthInfo = null;
    target.tvChangeUserInfo = null;
    target.rlMycenterHomeUserinfo = null;
    target.tvChangeUserBeizhu = null;
    target.tvUserInfoBeizhu = null;
    target.rlMycenterHomeBeizhu = null;
    target.tvUserInfoIntro = null;
    target.tvUserInfoFrom = null;
    target.TextView02 = null;
    target.tvUserInfoXp = null;
    target.textView1 = null;
    target.tvUserInfoMeili = null;
    target.llMyInfo = null;
    target.TextView12 = null;
    target.tvUserInfoFollowing = null;
    target.ivFollowingNext = null;
    target.rlMycenterHomeFollowing = null;
    target.rvFollowedList = null;
    target.tvTipsNofollowed = null;
    target.llFollowInfo = null;
    target.tvUserInfoFollow = null;
    target.ivFollowedNext = null;
    target.rlMycenterHomeFollow = null;
    target.rvFollowingList = null;
    target.tvTipsNofollower = null;
    target.llFollowerInfo = null;

    // Each anonymous listener captures the fragment, so leaving them set would keep the fragment
    // reachable from these views.
    rlMycenterHomeUserinfoView.setOnClickListener(null);
    rlMycenterHomeUserinfoView = null;
    rlMycenterHomeBeizhuView.setOnClickListener(null);
    rlMycenterHomeBeizhuView = null;
    rlMycenterHomeFollowingView.setOnClickListener(null);
    rlMycenterHomeFollowingView = null;
    rlMycenterHomeFollowView.setOnClickListener(null);
    rlMycenterHomeFollowView = null;
  }
}
