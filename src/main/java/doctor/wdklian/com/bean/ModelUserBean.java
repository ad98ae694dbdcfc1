/*
 * Extends the inherited identity fields with profile text, follower and following counts, and
 * lists of followers, followed users, photos and videos. Because it subclasses
 * WeiBoBean.DiggUsersBean, it can be passed wherever one is expected and it inherits that class's
 * Serializable marker.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;
import java.util.List;

/**
 * 社区用户：uid、uname、avatar 同 WeiBoBean.DiggUsersBean
 */
public class ModelUserBean extends WeiBoBean.DiggUsersBean {
    private String sex;
    private String intro;
    private String location;
    private String remark;
    /**
     * The counts are Strings, not numbers; Integer.parseInt on non-numeric text throws
     * NumberFormatException, so check the value before doing arithmetic.
     */
    private String follower_count;
    private String following_count;
    /**
     * Each list stays null until set. The counts above are stored separately, and nothing keeps
     * them equal to these lists' sizes.
     */
    private List<FollowerBean> follower;
    /**
     * Because FollowingBean extends FollowerBean, a FollowingBean can also sit in a
     * List<FollowerBean>, but the reverse does not hold.
     */
    private List<FollowingBean> following;
    private List<PhotoBean> photo;
    private List<VideoBean> video;

    public String getSex() {
        return sex;
    }

    public void setSex(String sex) {
        this.sex = sex;
    }

    public String getIntro() {
        return intro;
    }

    public void setIntro(String intro) {
        this.intro = intro;
    }

    public String getLocation() {
        return location;
    }

    public void setLocation(String location) {
        this.location = location;
    }

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }

    public String getFollower_count() {
        return follower_count;
    }

    public void setFollower_count(String follower_count) {
        this.follower_count = follower_count;
    }

    public String getFollowing_count() {
        return following_count;
    }

    public void setFollowing_count(String following_count) {
        this.following_count = following_count;
    }

    public List<FollowerBean> getFollower() {
        return follower;
    }

    public void setFollower(List<FollowerBean> follower) {
        this.follower = follower;
    }

    public List<FollowingBean> getFollowing() {
        return following;
    }

    public void setFollowing(List<FollowingBean> following) {
        this.following = following;
    }

    public List<PhotoBean> getPhoto() {
        return photo;
    }

    public void setPhoto(List<PhotoBean> photo) {
        this.photo = photo;
    }

    public List<VideoBean> getVideo() {
        return video;
    }

    public void setVideo(List<VideoBean> video) {
        this.video = video;
    }

    /**
     * 粉丝，字段与WeiBoBean.DiggUsersBean相同
     */
    public static class FollowerBean extends WeiBoBean.DiggUsersBean {
    }

    /**
     * 关注的人，字段与FollowerBean相同
     */
    public static class FollowingBean extends FollowerBean {
    }

    public static class PhotoBean implements Serializable {
        private String image_url;

        public String getImage_url() {
            return image_url;
        }

        public void setImage_url(String image_url) {
            this.image_url = image_url;
        }
    }

    /**
     * Uses the same two field names as WeiBoBean.AttachInfoBean, but the types are unrelated, so
     * one cannot be cast to the other.
     */
    public static class VideoBean implements Serializable {
        private String flashimg;
        private String flashvar;

        public String getFlashimg() {
            return flashimg;
        }

        public void setFlashimg(String flashimg) {
            this.flashimg = flashimg;
        }

        public String getFlashvar() {
            return flashvar;
        }

        public void setFlashvar(String flashvar) {
            this.flashvar = flashvar;
        }
    }
}
