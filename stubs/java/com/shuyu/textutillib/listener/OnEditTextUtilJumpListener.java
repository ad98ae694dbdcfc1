// Stand-in for textutillib (com.shuyu.textutillib), written from this app's calls.
package com.shuyu.textutillib.listener;

/**
 * Told when "@" or "#" is typed into a RichEditText wired by RichEditBuilder.
 */
public interface OnEditTextUtilJumpListener {

    void notifyAt();

    void notifyTopic();
}
