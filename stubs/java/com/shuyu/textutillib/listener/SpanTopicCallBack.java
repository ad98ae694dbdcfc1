// Stand-in for textutillib (com.shuyu.textutillib), written from this app's calls.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.TopicModel;

/**
 * Click on a #topic# span of a RichTextView.
 */
public interface SpanTopicCallBack {

    void onClick(View view, TopicModel topicModel);
}
