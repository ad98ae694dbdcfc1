// Stand-in for Umeng share (com.umeng.socialize), written from this app's calls.
package com.umeng.socialize.media;

/**
 * A web page to share.
 */
public class UMWeb {

    private final String url;
    private String title;
    private String description;
    private UMImage thumb;

    public UMWeb(String url) {
        this.url = url;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setThumb(UMImage thumb) {
        this.thumb = thumb;
    }

    public void setDescription(String description) {
        this.description = description;
    }

    @Override
    public String toString() {
        return "web " + url + " \"" + title + "\" " + description + " (" + thumb + ")";
    }
}
