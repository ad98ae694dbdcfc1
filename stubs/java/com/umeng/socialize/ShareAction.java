// Stand-in for Umeng share (com.umeng.socialize), written from this app's calls.
package com.umeng.socialize;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;
import android.util.Log;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;

/**
 * A share that goes nowhere: nothing leaves the machine; it is logged and reported to the
 * listener as done (onStart, then onResult, on the main thread).
 */
public class ShareAction {

    private final Activity activity;
    private SHARE_MEDIA platform;
    private SHARE_MEDIA[] displayList;
    private UMShareListener listener;
    private final StringBuilder content = new StringBuilder();

    public ShareAction(Activity activity) {
        this.activity = activity;
    }

    public ShareAction setPlatform(SHARE_MEDIA platform) {
        this.platform = platform;
        return this;
    }

    public ShareAction setCallback(UMShareListener listener) {
        this.listener = listener;
        return this;
    }

    public ShareAction withMedia(UMWeb web) {
        content.append(web).append(' ');
        return this;
    }

    public ShareAction withMedia(UMImage image) {
        content.append(image).append(' ');
        return this;
    }

    public ShareAction withText(String text) {
        content.append(text).append(' ');
        return this;
    }

    public ShareAction setDisplayList(SHARE_MEDIA... displayList) {
        this.displayList = displayList;
        return this;
    }

    public void share() {
        report(platform);
    }

    /**
     * With no share board here, the share goes to the first platform of the display list.
     */
    public void open() {
        report(platform != null || displayList == null || displayList.length == 0 ? platform : displayList[0]);
    }

    private void report(final SHARE_MEDIA target) {
        Log.i("ShareAction", activity.getClass().getSimpleName() + " shares to " + target + ": " + content);
        if (listener == null) {
            return;
        }
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                listener.onStart(target);
                listener.onResult(target);
            }
        });
    }
}
