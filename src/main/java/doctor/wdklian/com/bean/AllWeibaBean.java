/*
 * Adds an int following value to the fields inherited from WeibaJoinBean.MyBean and overrides
 * nothing.
 */
package doctor.wdklian.com.bean;

/**
 * 全部微吧的一行：WeibaJoinBean.MyBean的字段，加上是否已关注
 */
public class AllWeibaBean extends WeibaJoinBean.MyBean {
    private int following;

    public int getFollowing() {
        return following;
    }

    public void setFollowing(int following) {
        this.following = following;
    }
}
