/*
 * Connects a ForwardingPostActivity to its layout. The constructor looks up each required view by
 * id, stores it in the activity's fields, and attaches debouncing click listeners to five views:
 * the title-bar back icon, the right-hand text, and the face, at and topic icons. All five
 * listeners forward to the activity's single onClick(View). Those five views are also kept here so
 * unbind can detach their listeners. unbind may run only once, and afterwards the activity's view
 * fields are null.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.shuyu.textutillib.RichEditText;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ListFaceView;

public class ForwardingPostActivity_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind, which is how a second unbind call is detected.
   */
  private ForwardingPostActivity target;

  private View titlebarLeftView;

  private View tvRightView;

  private View imgFaceView;

  private View imgAtView;

  private View imgTopicView;

  @UiThread
  public ForwardingPostActivity_ViewBinding(ForwardingPostActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ForwardingPostActivity_ViewBinding(final ForwardingPostActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws IllegalStateException, naming the field and method given here, if
    // the id is missing from the layout. castView likewise throws if the view is not an ImageView.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    titlebarLeftView = view;
    // Every clickable view forwards to the same onClick(View), so the activity must tell the
    // clicks apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    view = Utils.findRequiredView(source, R.id.tv_right, "field 'tvRight' and method 'onClick'");
    target.tvRight = Utils.castView(view, R.id.tv_right, "field 'tvRight'", TextView.class);
    tvRightView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etSendContent = Utils.findRequiredViewAsType(source, R.id.et_send_content, "field 'etSendContent'", RichEditText.class);
    target.tvGetMyLocation = Utils.findRequiredViewAsType(source, R.id.tv_get_my_location, "field 'tvGetMyLocation'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    imgFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", ListFaceView.class);
    view = Utils.findRequiredView(source, R.id.img_at, "field 'imgAt' and method 'onClick'");
    target.imgAt = Utils.castView(view, R.id.img_at, "field 'imgAt'", ImageView.class);
    imgAtView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_topic, "field 'imgTopic' and method 'onClick'");
    target.imgTopic = Utils.castView(view, R.id.img_topic, "field 'imgTopic'", ImageView.class);
    imgTopicView = view;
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
    ForwardingPostActivity target = this.target;
    // A second call fails at once instead of touching views that were already released.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarLeft = null;
    target.titlebarTitle = null;
    target.tvRight = null;
    target.etSendContent = null;
    target.tvGetMyLocation = null;
    target.imgFace = null;
    target.faceView = null;
    target.imgAt = null;
    target.imgTopic = null;

    // Each listener is an anonymous class holding the activity, so it is removed to stop the views
    // from keeping the activity reachable after unbinding.
    titlebarLeftView.setOnClickListener(null);
    titlebarLeftView = null;
    tvRightView.setOnClickListener(null);
    tvRightView = null;
    imgFaceView.setOnClickListener(null);
    imgFaceView = null;
    imgAtView.setOnClickListener(null);
    imgAtView = null;
    imgTopicView.setOnClickListener(null);
    imgTopicView = null;
  }
}
