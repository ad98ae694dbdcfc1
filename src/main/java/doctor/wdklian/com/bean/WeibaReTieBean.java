/*
 * Holds two lists of posts, my and commend. CommendBean adds nothing to MyBean, so both lists
 * carry the same post fields. MyBean is also the base of WeibaAllBean and
 * WeibaDetailBean.WeibaPostBean, so a field added to it appears in all of them. Every member is a
 * plain field with a getter and setter, and nothing is computed or checked.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class WeibaReTieBean {
    /**
     * Both lists stay null until set, and their getters return the stored list itself rather than
     * a copy.
     */
    private List<MyBean> my;
    private List<CommendBean> commend;

    public List<MyBean> getMy() {
        return my;
    }

    public void setMy(List<MyBean> my) {
        this.my = my;
    }

    public List<CommendBean> getCommend() {
        return commend;
    }

    public void setCommend(List<CommendBean> commend) {
        this.commend = commend;
    }

    /**
     * One post in a list: ids, title, content, time, read and reply counts, images and author.
     */
    public static class MyBean {
        private int post_id;
        /**
         * A post carries both post_id and feed_id, and this class does not link the two.
         */
        private int feed_id;
        private String title;
        private String content;
        /**
         * Stored as a long, with no unit or conversion in this class.
         */
        private long post_time;
        private int read_count;
        private int reply_count;
        /**
         * Null until set; each ImgBean holds only one image string.
         */
        private List<ImgBean> img;
        private UserInfoBean user_info;

        public int getPost_id() {
            return post_id;
        }

        public void setPost_id(int post_id) {
            this.post_id = post_id;
        }

        public int getFeed_id() {
            return feed_id;
        }

        public void setFeed_id(int feed_id) {
            this.feed_id = feed_id;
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

        public long getPost_time() {
            return post_time;
        }

        public void setPost_time(long post_time) {
            this.post_time = post_time;
        }

        public int getRead_count() {
            return read_count;
        }

        public void setRead_count(int read_count) {
            this.read_count = read_count;
        }

        public int getReply_count() {
            return reply_count;
        }

        public void setReply_count(int reply_count) {
            this.reply_count = reply_count;
        }

        public List<ImgBean> getImg() {
            return img;
        }

        public void setImg(List<ImgBean> img) {
            this.img = img;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }

        /**
         * 发帖的用户，字段与WeiBoBean.UserInfoBean相同
         */
        public static class UserInfoBean extends WeiBoBean.UserInfoBean {
        }

        /**
         * A single image entry that keeps only the small field.
         */
        public static class ImgBean {
            private String small;

            public String getSmall() {
                return small;
            }

            public void setSmall(String small) {
                this.small = small;
            }
        }
    }

    /**
     * 推荐的帖子，字段与MyBean相同
     */
    public static class CommendBean extends MyBean {
    }
}
