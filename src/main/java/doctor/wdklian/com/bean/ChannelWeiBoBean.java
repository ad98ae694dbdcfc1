/*
 * Pairs a banner string with a list of WeiBoBean items, storing and returning both as plain
 * references.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;
import java.util.List;

public class ChannelWeiBoBean implements Serializable{
    private String banner;
    /**
     * The caller's list is kept without copying, so later changes to that list show here. The
     * field is null until it is set.
     */
    private List<WeiBoBean> feed_list;

    public String getBanner() {
        return banner;
    }

    public void setBanner(String banner) {
        this.banner = banner;
    }

    public List<WeiBoBean> getFeed_list() {
        return feed_list;
    }

    public void setFeed_list(List<WeiBoBean> feed_list) {
        this.feed_list = feed_list;
    }
}
