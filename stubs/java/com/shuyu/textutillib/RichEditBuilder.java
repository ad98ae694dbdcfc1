// Stand-in for textutillib (com.shuyu.textutillib), written from this app's calls.
package com.shuyu.textutillib;

import android.graphics.Color;
import android.text.Editable;
import android.text.Spanned;
import android.text.TextWatcher;
import android.text.style.ForegroundColorSpan;

import com.shuyu.textutillib.listener.OnEditTextUtilJumpListener;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;

/**
 * Wires a RichEditText: typing "@" calls notifyAt(), typing "#" calls notifyTopic(), and the
 * "@user" / "#topic#" parts of the given models are coloured while the text changes.
 */
public class RichEditBuilder {

    private RichEditText editText;
    private List<TopicModel> topicModels;
    private List<UserModel> userModels;
    private int colorAtUser = Color.BLUE;
    private int colorTopic = Color.BLUE;
    private OnEditTextUtilJumpListener jumpListener;

    public RichEditBuilder setEditText(RichEditText editText) {
        this.editText = editText;
        return this;
    }

    public RichEditBuilder setTopicModels(List<TopicModel> topicModels) {
        this.topicModels = topicModels;
        return this;
    }

    public RichEditBuilder setUserModels(List<UserModel> userModels) {
        this.userModels = userModels;
        return this;
    }

    public RichEditBuilder setColorAtUser(String color) {
        this.colorAtUser = Color.parseColor(color);
        return this;
    }

    public RichEditBuilder setColorTopic(String color) {
        this.colorTopic = Color.parseColor(color);
        return this;
    }

    public RichEditBuilder setEditTextAtUtilJumpListener(OnEditTextUtilJumpListener jumpListener) {
        this.jumpListener = jumpListener;
        return this;
    }

    public void builder() {
        editText.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // 只看新输入内容的最后一个字符
                if (jumpListener == null || count == 0) {
                    return;
                }
                char c = s.charAt(start + count - 1);
                if (c == '@') {
                    jumpListener.notifyAt();
                } else if (c == '#') {
                    jumpListener.notifyTopic();
                }
            }

            @Override
            public void afterTextChanged(Editable s) {
                for (MarkSpan span : s.getSpans(0, s.length(), MarkSpan.class)) {
                    s.removeSpan(span);
                }
                String text = s.toString();
                if (userModels != null) {
                    for (UserModel user : userModels) {
                        if (user.getUser_name() != null && user.getUser_name().length() > 0) {
                            mark(s, text, "@" + user.getUser_name(), colorAtUser);
                        }
                    }
                }
                if (topicModels != null) {
                    for (TopicModel topic : topicModels) {
                        if (topic.getTopicName() != null && topic.getTopicName().length() > 0) {
                            mark(s, text, "#" + topic.getTopicName() + "#", colorTopic);
                        }
                    }
                }
            }
        });
    }

    private static void mark(Editable s, String text, String target, int color) {
        int index = text.indexOf(target);
        while (index >= 0) {
            s.setSpan(new MarkSpan(color), index, index + target.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            index = text.indexOf(target, index + target.length());
        }
    }

    private static class MarkSpan extends ForegroundColorSpan {
        MarkSpan(int color) {
            super(color);
        }
    }
}
