/*
 * Holds the detail of one post as plain fields with getters and setters: the post's text, time and
 * counts, its author (UserInfoBean), the bar it belongs to (WeibaBean), the digg_info entries
 * (DiggInfoBean) and its comments (CommentInfoBean). No method computes or checks anything: each
 * setter stores its argument as given and each getter hands it back. Only CommentInfoBean
 * implements Serializable; the outer class and its other nested classes do not.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;
import java.util.List;

public class WeiBoDetailBean {
    /**
     * Fields hold 0 or null until set, because nothing in this class fills them in.
     */
    private int post_id;
    private String title;
    private String content;
    private String from;
    /**
     * post_time is a long, and this class gives it no unit and does no conversion on it.
     */
    private long post_time;
    /**
     * is_digg is an int, not a boolean, and no range of values is enforced here.
     */
    private int is_digg;
    private int praise;
    private int reply_count;
    private UserInfoBean user_info;
    private WeibaBean weiba;
    /**
     * Both list fields stay null until they are set, so readers must check for null before
     * iterating.
     */
    private List<DiggInfoBean> digg_info;
    private List<CommentInfoBean> comment_info;

    public int getPost_id() {
        return post_id;
    }

    public void setPost_id(int post_id) {
        this.post_id = post_id;
    }

    public String getTitle() {
        return title;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public String getContent() {
        return content;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public long getPost_time() {
        return post_time;
    }

    public void setPost_time(long post_time) {
        this.post_time = post_time;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }

    public int getPraise() {
        return praise;
    }

    public void setPraise(int praise) {
        this.praise = praise;
    }

    public int getReply_count() {
        return reply_count;
    }

    public void setReply_count(int reply_count) {
        this.reply_count = reply_count;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public WeibaBean getWeiba() {
        return weiba;
    }

    public void setWeiba(WeibaBean weiba) {
        this.weiba = weiba;
    }

    /**
     * Returns the stored list itself, not a copy, so changes made through it show up in this bean.
     */
    public List<DiggInfoBean> getDigg_info() {
        return digg_info;
    }

    public void setDigg_info(List<DiggInfoBean> digg_info) {
        this.digg_info = digg_info;
    }

    public List<CommentInfoBean> getComment_info() {
        return comment_info;
    }

    public void setComment_info(List<CommentInfoBean> comment_info) {
        this.comment_info = comment_info;
    }

    /**
     * 帖子作者，字段与WeiBoBean.UserInfoBean相同
     */
    public static class UserInfoBean extends WeiBoBean.UserInfoBean {
    }

    /**
     * Summary of the bar the post is in: id, name, avatar, follow value, follower and thread
     * counts and a uid, all stored as given.
     */
    public static class WeibaBean {
        private int weiba_id;
        private String weiba_name;
        private String avatar_middle;
        private int follow;
        private int follower_count;
        private int thread_count;
        private int uid;

        public int getWeiba_id() {
            return weiba_id;
        }

        public void setWeiba_id(int weiba_id) {
            this.weiba_id = weiba_id;
        }

        public String getWeiba_name() {
            return weiba_name;
        }

        public void setWeiba_name(String weiba_name) {
            this.weiba_name = weiba_name;
        }

        public String getAvatar_middle() {
            return avatar_middle;
        }

        public void setAvatar_middle(String avatar_middle) {
            this.avatar_middle = avatar_middle;
        }

        public int getFollow() {
            return follow;
        }

        public void setFollow(int follow) {
            this.follow = follow;
        }

        public int getFollower_count() {
            return follower_count;
        }

        public void setFollower_count(int follower_count) {
            this.follower_count = follower_count;
        }

        public int getThread_count() {
            return thread_count;
        }

        public void setThread_count(int thread_count) {
            this.thread_count = thread_count;
        }

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }
    }

    /**
     * One digg_info entry, holding only a uid and an avatar string.
     */
    public static class DiggInfoBean {
        private int uid;
        private String avatar;

        public int getUid() {
            return uid;
        }

        public void setUid(int uid) {
            this.uid = uid;
        }

        public String getAvatar() {
            return avatar;
        }

        public void setAvatar(String avatar) {
            this.avatar = avatar;
        }
    }

    /**
     * One comment: id, text, ctime and its author. Unlike the outer bean it implements
     * Serializable, so a comment can be passed on its own wherever a Serializable is required.
     */
    public static class CommentInfoBean implements Serializable {
        private int comment_id;
        private String content;
        private long ctime;
        /**
         * Uses the outer class's UserInfoBean, so a comment's author has the same type as the
         * post's author.
         */
        private UserInfoBean user_info;

        public int getComment_id() {
            return comment_id;
        }

        public void setComment_id(int comment_id) {
            this.comment_id = comment_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getCtime() {
            return ctime;
        }

        public void setCtime(long ctime) {
            this.ctime = ctime;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }
}
