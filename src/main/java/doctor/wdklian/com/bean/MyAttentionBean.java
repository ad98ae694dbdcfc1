package doctor.wdklian.com.bean;

public class MyAttentionBean {
    private int uid;
    private String uname;
    private String avatar;
    private String intro;
    private FollowStatusBean follow_status;

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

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
        private int following;

        public int getFollowing() {
            return following;
        }

        public void setFollowing(int following) {
            this.following = following;
        }
    }
}
