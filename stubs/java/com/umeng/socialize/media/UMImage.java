// Stand-in for Umeng share (com.umeng.socialize), written from this app's calls.
package com.umeng.socialize.media;

import android.content.Context;
import android.graphics.Bitmap;

/**
 * An image to share: a drawable resource or a bitmap.
 */
public class UMImage {

    private final String description;

    public UMImage(Context context, int drawableRes) {
        this.description = "image resource 0x" + Integer.toHexString(drawableRes);
    }

    public UMImage(Context context, Bitmap bitmap) {
        this.description = "bitmap " + bitmap.getWidth() + "x" + bitmap.getHeight();
    }

    @Override
    public String toString() {
        return description;
    }
}
