// Stand-in for Umeng share (com.umeng.socialize), written from this app's calls.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    QQ, WEIXIN
}
