// Stand-in for com.jhonjson.dialoglib (BottomListDialog), written from this app's calls.
package com.jhonjson.dialoglib;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.jhonjson.dialoglib.interfaces.OnClickPositionListener;

import java.util.ArrayList;
import java.util.List;

import doctor.wdklian.com.R;

/** A list of menu items at the bottom of the screen; a tap reports the item's position and closes it. */
public class BottomListDialog extends Dialog {

    private BottomListDialog(Context context, List<BottomListMenuItem> items) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        LinearLayout list = new LinearLayout(context);
        list.setOrientation(LinearLayout.VERTICAL);
        list.setBackgroundColor(Color.WHITE);
        float density = context.getResources().getDisplayMetrics().density;
        for (int i = 0; i < items.size(); i++) {
            final BottomListMenuItem item = items.get(i);
            final int position = i;
            if (i > 0) {
                View divider = new View(context);
                divider.setBackgroundColor(Color.LTGRAY);
                list.addView(divider, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, 1));
            }
            TextView text = new TextView(context);
            text.setId(R.id.bottom_list_item);
            text.setText(item.text);
            text.setTextColor(item.textColor);
            text.setTextSize(TypedValue.COMPLEX_UNIT_SP, item.textSize);
            text.setGravity(Gravity.CENTER);
            int pad = (int) (14 * density);
            text.setPadding(pad, pad, pad, pad);
            text.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (item.listener != null) {
                        item.listener.onClickPosition(position);
                    }
                }
            });
            list.addView(text, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        setContentView(list);
        setCanceledOnTouchOutside(true);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, WindowManager.LayoutParams.WRAP_CONTENT);
        }
    }

    public static class BottomListMenuItem {
        private final String text;
        private final OnClickPositionListener listener;
        private final int textColor;
        private final int textSize;

        public BottomListMenuItem(String text, OnClickPositionListener listener, int textColor, int textSize) {
            this.text = text;
            this.listener = listener;
            this.textColor = textColor;
            this.textSize = textSize;
        }
    }

    public static class Builder {
        private final Context context;
        private final List<BottomListMenuItem> items = new ArrayList<>();

        public Builder(Context context) {
            this.context = context;
        }

        public Builder addMenuItem(BottomListMenuItem item) {
            items.add(item);
            return this;
        }

        public void show() {
            new BottomListDialog(context, items).show();
        }
    }
}
