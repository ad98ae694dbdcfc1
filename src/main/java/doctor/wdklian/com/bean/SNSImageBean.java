/*
 * Pairs an image URL string with a title; both are plain strings that stay null until set.
 */
package doctor.wdklian.com.bean;

public class SNSImageBean {
    private String imgurl;
    private String title;

    public String getImgurl() {
        return imgurl;
    }

    public void setImgurl(String imgurl) {
        this.imgurl = imgurl;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
