/*
 * Connects an SNSPhotoFragment to its layout. The constructor finds each view by id, stores it in
 * the fragment's field and routes taps on the picture and video header rows to the fragment's
 * onClick. unbind clears those fields and detaches both listeners, and it may run only once per
 * binding.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;

public class SNSPhotoFragment_ViewBinding implements Unbinder {
  private SNSPhotoFragment target;

  /**
   * The binding's own references to the two clickable rows, kept so unbind can clear their
   * listeners after the fragment's fields are nulled.
   */
  private View rlMycenterHomeFollowingView;
  private View rlMycenterHomeVideoView;

  /**
   * Must run on the UI thread with source as the inflated layout root. A missing id or a view of
   * another type stops binding with an exception whose message uses the quoted description.
   */
  @UiThread
  public SNSPhotoFragment_ViewBinding(final SNSPhotoFragment target, View source) {
    this.target = target;

    View view;
    target.TextView12 = Utils.findRequiredViewAsType(source, R.id.TextView12, "field 'TextView12'", TextView.class);
    target.tvPictureCount = Utils.findRequiredViewAsType(source, R.id.tv_picture_count, "field 'tvPictureCount'", TextView.class);
    target.ivFollowingNext = Utils.findRequiredViewAsType(source, R.id.iv_following_next, "field 'ivFollowingNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing' and method 'onClick'");
    target.rlMycenterHomeFollowing = Utils.castView(view, R.id.rl_mycenter_home_following, "field 'rlMycenterHomeFollowing'", LinearLayout.class);
    rlMycenterHomeFollowingView = view;
    // The debouncing listener ignores further clicks on any debounced view until the main thread
    // has handled this one. It then passes the tapped view so onClick can switch on its id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvPictureList = Utils.findRequiredViewAsType(source, R.id.rv_picture_list, "field 'rvPictureList'", RecyclerView.class);
    target.tvTipsNoPicture = Utils.findRequiredViewAsType(source, R.id.tv_tips_no_picture, "field 'tvTipsNoPicture'", TextView.class);
    target.llPictureInfo = Utils.findRequiredViewAsType(source, R.id.ll_picture_info, "field 'llPictureInfo'", LinearLayout.class);
    target.TextView13 = Utils.findRequiredViewAsType(source, R.id.TextView13, "field 'TextView13'", TextView.class);
    target.tvVideoCount = Utils.findRequiredViewAsType(source, R.id.tv_video_count, "field 'tvVideoCount'", TextView.class);
    target.ivVideoNext = Utils.findRequiredViewAsType(source, R.id.iv_video_next, "field 'ivVideoNext'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.rl_mycenter_home_video, "field 'rlMycenterHomeVideo' and method 'onClick'");
    target.rlMycenterHomeVideo = Utils.castView(view, R.id.rl_mycenter_home_video, "field 'rlMycenterHomeVideo'", LinearLayout.class);
    rlMycenterHomeVideoView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.rvVideoList = Utils.findRequiredViewAsType(source, R.id.rv_video_list, "field 'rvVideoList'", RecyclerView.class);
    target.tvTipsNoVideo = Utils.findRequiredViewAsType(source, R.id.tv_tips_no_video, "field 'tvTipsNoVideo'", TextView.class);
    target.llVideoInfo = Utils.findRequiredViewAsType(source, R.id.ll_video_info, "field 'llVideoInfo'", LinearLayout.class);
  }

  /**
   * Nulling this.target first marks the binding as cleared, so a second unbind throws instead of
   * touching the fragment again.
   */
  @Override
  @CallSuper
  public void unbind() {
    SNSPhotoFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.TextView12 = null;
    target.tvPictureCount = null;
    target.ivFollowingNext = null;
    target.rlMycenterHomeFollowing = null;
    target.rvPictureList = null;
    target.tvTipsNoPicture = null;
    target.llPictureInfo = null;
    target.TextView13 = null;
    target.tvVideoCount = null;
    target.ivVideoNext = null;
    target.rlMycenterHomeVideo = null;
    target.rvVideoList = null;
    target.tvTipsNoVideo = null;
    target.llVideoInfo = null;

    // Removing the listeners drops the views' references to anonymous listeners that hold the
    // fragment.
    rlMycenterHomeFollowingView.setOnClickListener(null);
    rlMycenterHomeFollowingView = null;
    rlMycenterHomeVideoView.setOnClickListener(null);
    rlMycenterHomeVideoView = null;
  }
}
