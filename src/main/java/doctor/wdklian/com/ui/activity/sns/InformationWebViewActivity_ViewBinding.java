/*
 * Connects InformationWebViewActivity's view fields and click handler to its layout, and can undo
 * that. The constructor looks up each bound id in the source view and fails through
 * Utils.findRequired* if a view is missing or of the wrong type. The four clickable views get a
 * DebouncingOnClickListener that forwards to target.onClick. unbind nulls every field and detaches
 * those listeners, and it can succeed only once.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import doctor.wdklian.com.R;
import doctor.wdklian.com.custom.ListFaceView;

public class InformationWebViewActivity_ViewBinding implements Unbinder {
  private InformationWebViewActivity target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTitlebarLeft;
  private View viewImgRight2;
  private View viewImgFace;
  private View viewBtnSendComment;

  @UiThread
  public InformationWebViewActivity_ViewBinding(InformationWebViewActivity target) {
    // Binds against the window's decor view, so every id is looked up across the activity's whole
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public InformationWebViewActivity_ViewBinding(final InformationWebViewActivity target,
      View source) {
    this.target = target;

    View view;
    target.titlebarTitle = Utils.findRequiredViewAsType(source, R.id.titlebar_title, "field 'titlebarTitle'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.web_view, "field 'webView'", WebView.class);
    // findRequiredView followed by castView is used where the view also gets a listener; the
    // message names both the field and onClick for the error text.
    view = Utils.findRequiredView(source, R.id.titlebar_left, "field 'titlebarLeft' and method 'onClick'");
    target.titlebarLeft = Utils.castView(view, R.id.titlebar_left, "field 'titlebarLeft'", ImageView.class);
    viewTitlebarLeft = view;
    // DebouncingOnClickListener ignores rapid repeat taps, then passes the tapped view to
    // target.onClick, whose view id selects the case.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.tvRight = Utils.findRequiredViewAsType(source, R.id.tv_right, "field 'tvRight'", TextView.class);
    target.imgRight1 = Utils.findRequiredViewAsType(source, R.id.img_right1, "field 'imgRight1'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.img_right2, "field 'imgRight2' and method 'onClick'");
    target.imgRight2 = Utils.castView(view, R.id.img_right2, "field 'imgRight2'", ImageView.class);
    viewImgRight2 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.titleLine = Utils.findRequiredViewAsType(source, R.id.title_line, "field 'titleLine'", TextView.class);
    target.titleBar = Utils.findRequiredViewAsType(source, R.id.title_bar, "field 'titleBar'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.img_face, "field 'imgFace' and method 'onClick'");
    target.imgFace = Utils.castView(view, R.id.img_face, "field 'imgFace'", ImageView.class);
    viewImgFace = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.etComment = Utils.findRequiredViewAsType(source, R.id.et_comment, "field 'etComment'", EditText.class);
    view = Utils.findRequiredView(source, R.id.btn_send_comment, "field 'btnSendComment' and method 'onClick'");
    target.btnSendComment = Utils.castView(view, R.id.btn_send_comment, "field 'btnSendComment'", Button.class);
    viewBtnSendComment = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.llEdit = Utils.findRequiredViewAsType(source, R.id.ll_edit, "field 'llEdit'", LinearLayout.class);
    target.faceView = Utils.findRequiredViewAsType(source, R.id.face_view, "field 'faceView'", ListFaceView.class);
    target.llSendComment = Utils.findRequiredViewAsType(source, R.id.ll_send_comment, "field 'llSendComment'", RelativeLayout.class);
    target.tvCommandHint = Utils.findRequiredViewAsType(source, R.id.tv_command_hint, "field 'tvCommandHint'", TextView.class);
    target.commandRl = Utils.findRequiredViewAsType(source, R.id.command_rl, "field 'commandRl'", RecyclerView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    InformationWebViewActivity target = this.target;
    // A second call finds target already null and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titlebarTitle = null;
    target.webView = null;
    target.titlebarLeft = null;
    target.tvRight = null;
    target.imgRight1 = null;
    target.imgRight2 = null;
    target.titleLine = null;
    target.titleBar = null;
    target.imgFace = null;
    target.etComment = null;
    target.btnSendComment = null;
    target.llEdit = null;
    target.faceView = null;
    target.llSendComment = null;
    target.tvCommandHint = null;
    target.commandRl = null;

    // Removing the listeners stops these views from calling back into the activity after
    // unbinding.
    viewTitlebarLeft.setOnClickListener(null);
    viewTitlebarLeft = null;
    viewImgRight2.setOnClickListener(null);
    viewImgRight2 = null;
    viewImgFace.setOnClickListener(null);
    viewImgFace = null;
    viewBtnSendComment.setOnClickListener(null);
    viewBtnSendComment = null;
  }
}
