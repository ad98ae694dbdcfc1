// Stand-in for com.heng.chatinput, written from this app's calls.
package com.heng.chatinput;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import doctor.wdklian.com.R;

/**
 * The input row of a chat: record button, text field, "more" button, send button, and under
 * them the panel of more-modules. ChatEditor gives the buttons their work.
 */
public class ChatInputView extends LinearLayout {

    public ChatInputView(Context context) {
        this(context, null);
    }

    public ChatInputView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        LayoutInflater.from(context).inflate(R.layout.chat_input_view, this, true);
    }

    EditText getEditText() {
        return (EditText) findViewById(R.id.chat_input_edit);
    }

    Button getSendButton() {
        return (Button) findViewById(R.id.chat_input_send);
    }

    Button getRecordButton() {
        return (Button) findViewById(R.id.chat_input_record);
    }

    Button getMoreButton() {
        return (Button) findViewById(R.id.chat_input_more);
    }

    LinearLayout getMorePanel() {
        return (LinearLayout) findViewById(R.id.chat_input_more_panel);
    }
}
