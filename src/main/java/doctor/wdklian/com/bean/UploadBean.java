/*
 * Holds one URL string, null until setUrl is called.
 */
package doctor.wdklian.com.bean;

public class UploadBean {
    private String url;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
