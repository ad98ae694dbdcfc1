// Stand-in for com.heng.chatinput, written from this app's calls.
package com.heng.chatinput;

/**
 * One entry of the "more" panel.
 */
public class MoreModuleBean {

    private final String title;
    private final int iconResId;

    public MoreModuleBean(String title, int iconResId) {
        this.title = title;
        this.iconResId = iconResId;
    }

    String getTitle() {
        return title;
    }

    int getIconResId() {
        return iconResId;
    }
}
