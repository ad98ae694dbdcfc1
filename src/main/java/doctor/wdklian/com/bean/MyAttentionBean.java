/*
 * Adds an intro and a nested follow status to the identity fields inherited from
 * WeiBoBean.DiggUsersBean, with no logic beyond field access.
 */
package doctor.wdklian.com.bean;

/**
 * 关注的人：uid、uname、avatar 同 WeiBoBean.DiggUsersBean
 */
public class MyAttentionBean extends WeiBoBean.DiggUsersBean {
    private String intro;
    private FollowStatusBean follow_status;

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public FollowStatusBean getFollow_status() {
        return follow_status;
    }

    public void setFollow_status(FollowStatusBean follow_status) {
        this.follow_status = follow_status;
    }

    public static class FollowStatusBean {
        /**
         * A primitive int, so it reads 0 both when it is unset and when the source gives 0.
         */
        private int following;

        public int getFollowing() {
            return following;
        }

        public void setFollowing(int following) {
            this.following = following;
        }
    }
}
