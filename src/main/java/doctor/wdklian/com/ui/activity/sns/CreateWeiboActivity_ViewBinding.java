/*
 * Binds a CreateWeiboActivity's view fields to views found under a root view, and sends clicks
 * from seven of those views to the activity's single onClick(View) method. The constructor looks
 * up each id in turn, stores each view in the activity, and keeps its own reference to each
 * clickable view so that unbind can detach the listener later. unbind is meant to run once after
 * binding: it clears the activity's view fields and removes the click listeners, and a second call
 * throws.
 */
package doctor.wdklian.com.ui.activity.sns;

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

import com.shuyu.textutillib.RichEditText;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ListFaceView;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayerStandard;

public class CreateWeiboActivity_ViewBinding implements Unbinder {
  /**
   * Activity that receives the views. unbind sets it to null, and that null is how a repeated
   * unbind is detected.
   */
  private CreateWeiboActivity target;

  /**
   * Clickable views are kept here only so unbind can remove their listeners, because clearing the
   * activity's fields alone would leave the listeners attached.
   */
  private View titlebarLeftClickTarget;
  private View tvRightClickTarget;
  private View imgCameraClickTarget;
  private View imgVideoClickTarget;
  private View imgAtClickTarget;
  private View imgTopicClickTarget;
  private View imgFaceClickTarget;

  @UiThread
  public CreateWeiboActivity_ViewBinding(CreateWeiboActivity target) {
    // Binds against the window's decor view, so every id must already be in the activity's view
    // tree. Call this after the content layout has been set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CreateWeiboActivity_ViewBinding(final CreateWeiboActivity target, View source) {
    this.target = target;

    View view;
    // The description string becomes part of the error when the id is missing. A layout without
    // titlebar_left therefore fails here, instead of failing later with a null field.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    // castView checks that the found view is an ImageView and reports the same id if it is not.
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    titlebarLeftClickTarget = view;
    // The debouncing listener drops a click that comes right after another one, so a quick double
    // tap reaches onClick once. Every clickable view here uses the same pattern, and the activity
    // tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // Views that have no click handler use findRequiredViewAsType, which does the lookup and the
    // type check in one call.
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'etSendContent'", RichEditText.class);
    target.recycler = Utils.findRequiredViewAsType(source, R.id.recycler, "field 'recycler'", RecyclerView.class);
    target.videoView = Utils.findRequiredViewAsType(source, R.id.video_view, "field 'videoView'", JCVideoPlayerStandard.class);
    target.tvGetMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_get_my_location, "field 'tvGetMyLocation'", TextView.class);
    target.overWordCount = Utils.findRequiredViewAsType(source, R.id.overWordCount, "field 'overWordCount'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_camera, "field 'imgCamera' and method 'onClick'");
    target.imgCamera = Utils.castView(view, R.id.img_camera, "field 'imgCamera'", ImageView.class);
    imgCameraClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_video, "field 'imgVideo' and method 'onClick'");
    target.imgVideo = Utils.castView(view, R.id.img_video, "field 'imgVideo'", ImageView.class);
    imgVideoClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_at, "field 'imgAt' and method 'onClick'");
    target.imgAt = Utils.castView(view, R.id.img_at, "field 'imgAt'", ImageView.class);
    imgAtClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topic, "field 'imgTopic' and method 'onClick'");
    target.imgTopic = Utils.castView(view, R.id.img_topic, "field 'imgTopic'", ImageView.class);
    imgTopicClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    imgFaceClickTarget = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.btnLayout = Utils.findRequiredViewAsType(source, R.id.btn_layout, "field 'btnLayout'", LinearLayout.class);
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", ListFaceView.class);
    target.llMainContent = Utils.findRequiredViewAsType(source, R.id.ll_main_content, "field 'llMainContent'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CreateWeiboActivity target = this.target;
    // A null target means unbind has already run. Throwing here stops a second pass from calling
    // setOnClickListener on click-target fields that are already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing these fields drops the activity's references to the view tree. Any code that reads
    // them after unbind gets null.
    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.etSendContent = null;
    target.recycler = null;
    target.videoView = null;
    target.tvGetMyLocation = null;
    target.overWordCount = null;
    target.imgCamera = null;
    target.imgVideo = null;
    target.imgAt = null;
    target.imgTopic = null;
    target.imgFace = null;
    target.btnLayout = null;
    target.faceView = null;
    target.llMainContent = null;

    // Listeners are removed too, because each anonymous listener holds the activity, and the view
    // would otherwise keep the activity reachable.
    titlebarLeftClickTarget.setOnClickListener(null);
    titlebarLeftClickTarget = null;
    tvRightClickTarget.setOnClickListener(null);
    tvRightClickTarget = null;
    imgCameraClickTarget.setOnClickListener(null);
    imgCameraClickTarget = null;
    imgVideoClickTarget.setOnClickListener(null);
    imgVideoClickTarget = null;
    imgAtClickTarget.setOnClickListener(null);
    imgAtClickTarget = null;
    imgTopicClickTarget.setOnClickListener(null);
    imgTopicClickTarget = null;
    imgFaceClickTarget.setOnClickListener(null);
    imgFaceClickTarget = null;
  }
}
