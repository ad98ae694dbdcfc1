/*
 * Connects WeiBoDetailActivity's fields to the views in its layout and sends clicks on ten of
 * those views to the activity's one onClick(View) handler. The two-argument constructor looks up
 * each view by id under the given source view and casts it to the field's type. For every
 * clickable view it also keeps the view in a private field so its listener can be removed later.
 * The one-argument constructor searches the whole activity window instead. unbind clears the
 * activity reference, nulls every bound field and detaches each stored listener; it works once,
 * and a second call throws IllegalStateException.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.textutillib.RichTextView;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ListFaceView;
import doctor.wdklian.com.custom.MyGridView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class WeiBoDetailActivity_ViewBinding implements Unbinder {
  /**
   * Activity whose fields are filled in; unbind sets this to null and treats a null here as proof
   * the bindings are already cleared.
   */
  private WeiBoDetailActivity target;

  /**
   * Keeps the titlebar_left view so unbind can detach its listener; each of the following view
   * fields does the same for one other clickable view.
   */
  private View view2131297314;

  private View view2131296581;

  private View view2131297401;

  private View view2131296750;

  private View view2131296724;

  private View view2131296622;

  private View view2131296652;

  private View view2131297361;

  private View view2131296573;

  private View view2131297325;

  @UiThread
  public WeiBoDetailActivity_ViewBinding(WeiBoDetailActivity target) {
    // Uses the window's decor view as the search root, so the content view must already be set or
    // the required-view lookups below find nothing and throw.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeiBoDetailActivity_ViewBinding(final WeiBoDetailActivity target, View source) {
    this.target = target;

    // Reused for each clickable view so the same local can be cast, stored and given a listener in
    // turn.
    View view;
    // findRequiredView throws if the id is absent under source; the description string only feeds
    // that error message.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    // castView fails with an error if the found view is not an ImageView, so layout and field
    // types must agree.
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    view2131297314 = view;
    // DebouncingOnClickListener drops a click that arrives while another debounced click is still
    // being handled, so a rapid double tap reaches onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Every listener calls the same onClick, which must tell the views apart by their ids.
        target.onClick(p0);
      }
    });
    // The field must accept a CircleImageView here, unlike the plain ImageView used for
    // titlebar_left.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", CircleImageView.class);
    view = Utils.findRequiredView(source, R.id.img_right2, "field 'imgRight2' and method 'onClick'");
    target.imgRight2 = Utils.castView(view, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    view2131296581 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvName = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'tvName'", TextView.class);
    target.tvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'tvTime'", TextView.class);
    target.tvClient = Utils.findRequiredViewAsType(source, R.id.tv_client, "field 'tvClient'", TextView.class);
    // Both content fields use RichTextView, so the activity's fields must be declared with that
    // type or a supertype.
    target.tvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'tvContent'", RichTextView.class);
    view = Utils.findRequiredView(source, R.id.tv_gz, "field 'tvGz' and method 'onClick'");
    target.tvGz = Utils.castView(view, R.id.tv_gz, "field 'tvGz'", TextView.class);
    view2131297401 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvResourceTitle = Utils.findRequiredViewAsType(source, R.id.tv_resource_title, "field 'tvResourceTitle'", TextView.class);
    target.tvResourceContent = Utils.findRequiredViewAsType(source, R.id.tv_resource_content, "field 'tvResourceContent'", RichTextView.class);
    target.tvResourceFrom = Utils.findRequiredViewAsType(source, R.id.tv_resource_from, "field 'tvResourceFrom'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_resource, "field 'llResource' and method 'onClick'");
    target.llResource = Utils.castView(view, R.id.ll_resource, "field 'llResource'", LinearLayout.class);
    view2131296750 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llContent = Utils.findRequiredViewAsType(source, R.id.ll_content, "field 'llContent'", LinearLayout.class);
    // Required like every other lookup here, so the video player must exist in the layout even
    // when no video is shown.
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JCVideoPlayerStandard.class);
    target.ivVideo = Utils.findRequiredViewAsType(source, R.id.iv_video, "field 'ivVideo'", ImageView.class);
    target.tvVideoTitle = Utils.findRequiredViewAsType(source, R.id.tv_video_title, "field 'tvVideoTitle'", TextView.class);
    target.flVideo = Utils.findRequiredViewAsType(source, R.id.fl_video, "field 'flVideo'", FrameLayout.class);
    target.gridView = Utils.findRequiredViewAsType(source, R.id.grid_view, "field 'gridView'", MyGridView.class);
    target.llVideo = Utils.findRequiredViewAsType(source, R.id.ll_video, "field 'llVideo'", LinearLayout.class);
    target.ivWeiboCommentBg = Utils.findRequiredViewAsType(source, R.id.iv_weibo_comment_bg, "field 'ivWeiboCommentBg'", ImageView.class);
    target.likeRl = Utils.findRequiredViewAsType(source, R.id.like_rl, "field 'likeRl'", RecyclerView.class);
    target.tvDigg = Utils.findRequiredViewAsType(source, R.id.tv_digg, "field 'tvDigg'", TextView.class);
    // Both the container ll_digg and the icon iv_digg below are clickable and reach the same
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_digg, "field 'llDigg' and method 'onClick'");
    target.llDigg = Utils.castView(view, R.id.ll_digg, "field 'llDigg'", RelativeLayout.class);
    view2131296724 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvCommandHint = Utils.findRequiredViewAsType(source, R.id.tv_command_hint, "field 'tvCommandHint'", TextView.class);
    target.commandRl = Utils.findRequiredViewAsType(source, R.id.command_rl, "field 'commandRl'", RecyclerView.class);
    target.llLikeCommand = Utils.findRequiredViewAsType(source, R.id.ll_like_command, "field 'llLikeCommand'", LinearLayout.class);
    target.tvResourceTime = Utils.findRequiredViewAsType(source, R.id.tv_resource_time, "field 'tvResourceTime'", TextView.class);
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.iv_digg, "field 'ivDigg' and method 'onClick'");
    target.ivDigg = Utils.castView(view, R.id.iv_digg, "field 'ivDigg'", ImageView.class);
    view2131296622 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_share, "field 'ivShare' and method 'onClick'");
    target.ivShare = Utils.castView(view, R.id.iv_share, "field 'ivShare'", ImageView.class);
    view2131296652 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llBottom = Utils.findRequiredViewAsType(source, R.id.ll_bottom, "field 'llBottom'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.tv_conmand, "field 'tvConmand' and method 'onClick'");
    target.tvConmand = Utils.castView(view, R.id.tv_conmand, "field 'tvConmand'", TextView.class);
    view2131297361 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", ListFaceView.class);
    target.rlBottom = Utils.findRequiredViewAsType(source, R.id.rl_bottom, "field 'rlBottom'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    view2131296573 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The root view is clickable too, so taps that hit no inner clickable view still reach onClick
    // with this view's id.
    view = Utils.findRequiredView(source, R.id.traceroute_rootview, "field 'tracerouteRootview' and method 'onClick'");
    target.tracerouteRootview = Utils.castView(view, R.id.traceroute_rootview, "field 'tracerouteRootview'", RelativeLayout.class);
    view2131297325 = view;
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
    // Reads the reference before clearing it so the fields below can still be nulled after
    // this.target is gone.
    WeiBoDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fields means the activity no longer holds any of these views once unbind
    // returns.
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.imgRight2 = null;
    target.tvName = null;
    target.tvTime = null;
    target.tvClient = null;
    target.tvContent = null;
    target.tvGz = null;
    target.tvResourceTitle = null;
    target.tvResourceContent = null;
    target.tvResourceFrom = null;
    target.llResource = null;
    target.llContent = null;
    target.videoView = null;
    target.ivVideo = null;
    target.tvVideoTitle = null;
    target.flVideo = null;
    target.gridView = null;
    target.llVideo = null;
    target.ivWeiboCommentBg = null;
    target.likeRl = null;
    target.tvDigg = null;
    target.llDigg = null;
    target.tvCommandHint = null;
    target.commandRl = null;
    target.llLikeCommand = null;
    target.tvResourceTime = null;
    target.etComment = null;
    target.ivDigg = null;
    target.ivShare = null;
    target.llBottom = null;
    target.tvConmand = null;
    target.faceView = null;
    target.rlBottom = null;
    target.imgFace = null;
    target.tracerouteRootview = null;

    // Each anonymous listener captures the final target, so removing it from its view breaks the
    // views' link back to the activity.
    view2131297314.setOnClickListener(null);
    view2131297314 = null;
    view2131296581.setOnClickListener(null);
    view2131296581 = null;
    view2131297401.setOnClickListener(null);
    view2131297401 = null;
    view2131296750.setOnClickListener(null);
    view2131296750 = null;
    view2131296724.setOnClickListener(null);
    view2131296724 = null;
    view2131296622.setOnClickListener(null);
    view2131296622 = null;
    view2131296652.setOnClickListener(null);
    view2131296652 = null;
    view2131297361.setOnClickListener(null);
    view2131297361 = null;
    view2131296573.setOnClickListener(null);
    view2131296573 = null;
    view2131297325.setOnClickListener(null);
    view2131297325 = null;
  }
}
