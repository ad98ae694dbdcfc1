/*
 * Builds a confirm dialog from the popup_dialog layout and returns it unshown. Title, message and
 * button texts come from the arguments, and empty button texts fall back to 确定 and 取消. Each button
 * closes the dialog first and then calls its listener if one was given.
 */
package doctor.wdklian.com.custom;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import doctor.wdklian.com.R;

/**
 * 类描述：确认对话框（标题、内容、确定 / 取消按钮）。按钮先关闭对话框再回调监听
 */

public class PopupDialog {

    /**
     * @param title                  标题，为空时不显示
     * @param message                内容
     * @param positiveText           确定按钮文字
     * @param positiveListener       确定按钮监听，可为 null
     * @param negativeText           取消按钮文字
     * @param negativeListener       取消按钮监听，可为 null
     * @param cancelable             返回键能否关闭
     * @param canceledOnTouchOutside 点对话框外能否关闭
     * @param singleButton           true 时只显示确定按钮
     * @return 未显示的对话框，调用 show() 显示
     */
    public static Dialog create(Context context, String title, String message,
                                String positiveText, final View.OnClickListener positiveListener,
                                String negativeText, final View.OnClickListener negativeListener,
                                boolean cancelable, boolean canceledOnTouchOutside, boolean singleButton) {
        final Dialog dialog = new Dialog(context);
        // Has to run before setContentView, because the window rejects feature requests once
        // content is set. It removes the default title bar so only the layout shows.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        View view = LayoutInflater.from(context).inflate(R.layout.popup_dialog, null);
        dialog.setContentView(view);
        if (dialog.getWindow() != null) {
            // A transparent window background lets the layout's own background and corners show;
            // this is skipped if the dialog has no window.
            dialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
        }
        dialog.setCancelable(cancelable);
        dialog.setCanceledOnTouchOutside(canceledOnTouchOutside);

        TextView tvTitle = (TextView) view.findViewById(R.id.popup_dialog_title);
        TextView tvMessage = (TextView) view.findViewById(R.id.popup_dialog_message);
        TextView tvPositive = (TextView) view.findViewById(R.id.popup_dialog_positive);
        TextView tvNegative = (TextView) view.findViewById(R.id.popup_dialog_negative);

        // An empty or null title hides the title view entirely, so no blank line is left.
        if (TextUtils.isEmpty(title)) {
            tvTitle.setVisibility(View.GONE);
        } else {
            tvTitle.setText(title);
        }
        tvMessage.setText(message);
        // TextUtils.isEmpty covers both null and "", so either one falls back to the default text.
        tvPositive.setText(TextUtils.isEmpty(positiveText) ? "确定" : positiveText);
        tvNegative.setText(TextUtils.isEmpty(negativeText) ? "取消" : negativeText);
        // Single-button mode hides both the cancel view and its divider. The negative listener is
        // still attached, but its hidden view cannot be clicked.
        if (singleButton) {
            tvNegative.setVisibility(View.GONE);
            view.findViewById(R.id.popup_dialog_divider).setVisibility(View.GONE);
        }
        tvPositive.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Dismiss runs before the listener, so a dialog the listener shows is not covered
                // by this one.
                dialog.dismiss();
                if (positiveListener != null) {
                    positiveListener.onClick(v);
                }
            }
        });
        tvNegative.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                if (negativeListener != null) {
                    negativeListener.onClick(v);
                }
            }
        });
        // Not shown yet; the caller must call show().
        return dialog;
    }
}
