// Stand-in for PictureSelector (com.luck.picture.lib), written from this app's calls.
package com.luck.picture.lib.config;

public final class PictureConfig {

    /** openGallery: images */
    public static final int TYPE_IMAGE = 1;

    /** selectionMode: one item */
    public static final int SINGLE = 1;
    /** selectionMode: several items */
    public static final int MULTIPLE = 2;

    private PictureConfig() {
    }
}
