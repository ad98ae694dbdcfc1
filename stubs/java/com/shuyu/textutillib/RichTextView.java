// Stand-in for textutillib (com.shuyu.textutillib), written from this app's calls.
package com.shuyu.textutillib;

import android.content.Context;
import android.graphics.Color;
import android.text.Layout;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.CharacterStyle;
import android.text.style.ClickableSpan;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.shuyu.textutillib.listener.SpanAtUserCallBack;
import com.shuyu.textutillib.listener.SpanTopicCallBack;
import com.shuyu.textutillib.model.TopicModel;
import com.shuyu.textutillib.model.UserModel;

import java.util.List;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Shows text whose "@user_name" and "#topic#" parts are clickable spans in the at colour.
 */
public class RichTextView extends TextView {

    // 电话号码等数字串
    private static final Pattern NUMBER = Pattern.compile("\\d{5,}");

    private int atColor = Color.BLUE;
    private boolean needNumberShow;
    private SpanAtUserCallBack spanAtUserCallBack;
    private SpanTopicCallBack spanTopicCallBack;
    private String richText;
    private List<UserModel> userModels;
    private List<TopicModel> topicModels;
    private ClickableSpan pressedSpan;

    public RichTextView(Context context) {
        super(context);
    }

    public RichTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RichTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The spans read the colour when drawn, so it may be set after setRichText.
     */
    public void setAtColor(int atColor) {
        this.atColor = atColor;
        invalidate();
    }

    /**
     * Digit runs (e.g. phone numbers) are shown in the at colour too.
     */
    public void setNeedNumberShow(boolean needNumberShow) {
        this.needNumberShow = needNumberShow;
        if (richText != null) {
            applyRichText();
        }
    }

    public void setSpanAtUserCallBackListener(SpanAtUserCallBack spanAtUserCallBack) {
        this.spanAtUserCallBack = spanAtUserCallBack;
    }

    public void setSpanTopicCallBackListener(SpanTopicCallBack spanTopicCallBack) {
        this.spanTopicCallBack = spanTopicCallBack;
    }

    /**
     * Shows text; every "@" + user name of userModels and "#" + name + "#" of topicModels becomes
     * a clickable span. Either list may be null.
     */
    public void setRichText(String text, List<UserModel> userModels, List<TopicModel> topicModels) {
        this.richText = text == null ? "" : text;
        this.userModels = userModels;
        this.topicModels = topicModels;
        applyRichText();
    }

    private void applyRichText() {
        SpannableString ss = new SpannableString(richText);
        if (userModels != null) {
            for (UserModel user : userModels) {
                if (user != null && user.getUser_name() != null && user.getUser_name().length() > 0) {
                    markAll(ss, "@" + user.getUser_name(), new AtUserSpanFactory(user));
                }
            }
        }
        if (topicModels != null) {
            for (TopicModel topic : topicModels) {
                if (topic != null && topic.getTopicName() != null && topic.getTopicName().length() > 0) {
                    markAll(ss, "#" + topic.getTopicName() + "#", new TopicSpanFactory(topic));
                }
            }
        }
        if (needNumberShow) {
            Matcher m = NUMBER.matcher(richText);
            while (m.find()) {
                if (ss.getSpans(m.start(), m.end(), ClickableSpan.class).length == 0) {
                    ss.setSpan(new NumberSpan(), m.start(), m.end(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
            }
        }
        setText(ss);
    }

    private void markAll(SpannableString ss, String target, SpanFactory factory) {
        int from = 0;
        int index;
        while ((index = richText.indexOf(target, from)) >= 0) {
            int end = index + target.length();
            // 已被其它 @ / # 占用的部分不再重复标记
            if (ss.getSpans(index, end, ClickableSpan.class).length == 0) {
                ss.setSpan(factory.create(), index, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            }
            from = end;
        }
    }

    /**
     * A touch on a span clicks that span; any other touch is the TextView's own.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        CharSequence text = getText();
        if (text instanceof Spanned && getLayout() != null) {
            ClickableSpan span = spanAt((Spanned) text, event);
            int action = event.getActionMasked();
            if (action == MotionEvent.ACTION_DOWN && span != null) {
                pressedSpan = span;
                return true;
            }
            if (pressedSpan != null) {
                if (action == MotionEvent.ACTION_UP && span == pressedSpan) {
                    span.onClick(this);
                }
                if (action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) {
                    pressedSpan = null;
                }
                return true;
            }
        }
        return super.onTouchEvent(event);
    }

    private ClickableSpan spanAt(Spanned text, MotionEvent event) {
        Layout layout = getLayout();
        int x = (int) event.getX() - getTotalPaddingLeft() + getScrollX();
        int y = (int) event.getY() - getTotalPaddingTop() + getScrollY();
        int line = layout.getLineForVertical(y);
        if (x < layout.getLineLeft(line) || x > layout.getLineRight(line)) {
            return null;
        }
        int offset = layout.getOffsetForHorizontal(line, x);
        ClickableSpan[] spans = text.getSpans(offset, offset, ClickableSpan.class);
        return spans.length > 0 ? spans[0] : null;
    }

    private interface SpanFactory {
        ClickableSpan create();
    }

    private class AtUserSpanFactory implements SpanFactory {
        private final UserModel user;

        AtUserSpanFactory(UserModel user) {
            this.user = user;
        }

        @Override
        public ClickableSpan create() {
            return new ColorClickSpan() {
                @Override
                public void onClick(View widget) {
                    if (spanAtUserCallBack != null) {
                        spanAtUserCallBack.onClick(widget, user);
                    }
                }
            };
        }
    }

    private class TopicSpanFactory implements SpanFactory {
        private final TopicModel topic;

        TopicSpanFactory(TopicModel topic) {
            this.topic = topic;
        }

        @Override
        public ClickableSpan create() {
            return new ColorClickSpan() {
                @Override
                public void onClick(View widget) {
                    if (spanTopicCallBack != null) {
                        spanTopicCallBack.onClick(widget, topic);
                    }
                }
            };
        }
    }

    private abstract class ColorClickSpan extends ClickableSpan {
        @Override
        public void updateDrawState(TextPaint ds) {
            ds.setColor(atColor);
            ds.setUnderlineText(false);
        }
    }

    private class NumberSpan extends CharacterStyle {
        @Override
        public void updateDrawState(TextPaint tp) {
            tp.setColor(atColor);
        }
    }
}
