/*
 * Holds one bar's page: a follow value, the bar's info and its list of posts. WeibaInfoBean takes
 * its fields from WeibaJoinBean.MyBean and WeibaPostBean takes its fields from
 * WeibaReTieBean.MyBean, so the bar info and each post share the shape of a joined bar and a list
 * post.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class WeibaDetailBean {
    private int follow;
    private WeibaInfoBean weiba_info;
    private List<WeibaPostBean> weiba_post;

    public int getFollow() {
        return follow;
    }

    public void setFollow(int follow) {
        this.follow = follow;
    }

    public WeibaInfoBean getWeiba_info() {
        return weiba_info;
    }

    public void setWeiba_info(WeibaInfoBean weiba_info) {
        this.weiba_info = weiba_info;
    }

    public List<WeibaPostBean> getWeiba_post() {
        return weiba_post;
    }

    public void setWeiba_post(List<WeibaPostBean> weiba_post) {
        this.weiba_post = weiba_post;
    }

    /**
     * 微吧信息，字段与WeibaJoinBean.MyBean相同
     */
    public static class WeibaInfoBean extends WeibaJoinBean.MyBean {
    }

    /**
     * 微吧的帖子，字段与WeibaReTieBean.MyBean相同
     */
    public static class WeibaPostBean extends WeibaReTieBean.MyBean {
    }
}
