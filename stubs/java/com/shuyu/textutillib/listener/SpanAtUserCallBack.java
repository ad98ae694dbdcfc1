// Stand-in for textutillib (com.shuyu.textutillib), written from this app's calls.
package com.shuyu.textutillib.listener;

import android.view.View;

import com.shuyu.textutillib.model.UserModel;

/**
 * Click on an @user span of a RichTextView.
 */
public interface SpanAtUserCallBack {

    void onClick(View view, UserModel userModel);
}
