/*
 * Full-width bottom popup whose four option views and close view all route to one onClick. Every
 * click dismisses the window first. Any click except close then goes to the listener, which tells
 * the options apart by the view's id.
 */
package doctor.wdklian.com.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import doctor.wdklian.com.R;

/**
 * 类描述：发布菜单弹窗（签到 / 相册 / 拍照 / 视频），从底部弹出；点选项先关闭弹窗再回调 OnItemClick
 */

public class MoreWindow extends PopupWindow implements View.OnClickListener {
    private IMoreWindowListener mListener;

    public MoreWindow(Context context) {
        super(context);
        // Inflated with a null parent, so layout params on the layout's root are not applied; the
        // size comes from the setters below.
        View view = LayoutInflater.from(context).inflate(R.layout.more_window, null);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        // Being focusable with outside touch and a background means back presses and taps outside
        // the window dismiss it.
        setFocusable(true);
        setOutsideTouchable(true);
        setBackgroundDrawable(new ColorDrawable(Color.WHITE));
        view.findViewById(R.id.tv_create_weibo_sign).setOnClickListener(this);
        view.findViewById(R.id.tv_create_weibo_pic).setOnClickListener(this);
        view.findViewById(R.id.tv_create_weibo_camera).setOnClickListener(this);
        view.findViewById(R.id.tv_create_weibo_video).setOnClickListener(this);
        view.findViewById(R.id.more_window_close).setOnClickListener(this);
    }

    /**
     * 在 parent 所在窗口底部弹出
     */
    public void showMoreWindow(View parent) {
        showAtLocation(parent, Gravity.BOTTOM, 0, 0);
    }

    /**
     * Replaces any earlier listener; with none set, clicks only close the window.
     */
    public void setOnItemClick(IMoreWindowListener listener) {
        this.mListener = listener;
    }

    @Override
    public void onClick(View v) {
        // Dismissing before the callback means anything the listener shows is not covered by this
        // window.
        dismiss();
        if (v.getId() != R.id.more_window_close && mListener != null) {
            mListener.OnItemClick(v);
        }
    }

    public interface IMoreWindowListener {
        /**
         * Receives the clicked view; compare its getId() with the tv_create_weibo_* ids.
         */
        void OnItemClick(View v);
    }
}
