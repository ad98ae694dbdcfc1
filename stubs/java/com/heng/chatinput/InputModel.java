// Stand-in for com.heng.chatinput, written from this app's calls.
package com.heng.chatinput;

/**
 * What the input row is doing: typing, recording, or showing the more panel.
 */
public enum InputModel {
    TEXT, VOICE, MORE
}
