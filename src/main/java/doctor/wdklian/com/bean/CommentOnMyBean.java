/*
 * Holds one entry in a list of comments and likes on the user: feed id, type string, content, a
 * timestamp and a favourite value. It also holds three nested objects for the user, the feed and
 * linked information. The nested user type reuses WeiBoBean.UserInfoBean's fields through an empty
 * subclass.
 */
package doctor.wdklian.com.bean;

import com.alibaba.fastjson.annotation.JSONField;

public class CommentOnMyBean {
    private int feed_id;
    private String type;
    private String content;
    /**
     * A long, so timestamp values beyond the int range still fit.
     */
    private long ctime;
    private int is_favorite;
    private UserInfoBean user_info;
    private FeedInfoBean feed_info;
    private InformationInfoBean information_info;

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public FeedInfoBean getFeed_info() {
        return feed_info;
    }

    public void setFeed_info(FeedInfoBean feed_info) {
        this.feed_info = feed_info;
    }

    public InformationInfoBean getInformation_info() {
        return information_info;
    }

    public void setInformation_info(InformationInfoBean information_info) {
        this.information_info = information_info;
    }

    /**
     * 评论、赞的用户，字段与WeiBoBean.UserInfoBean相同
     */
    public static class UserInfoBean extends WeiBoBean.UserInfoBean {
    }

    public static class FeedInfoBean {
        private String content;
        /**
         * Typed as Object, so fastjson keeps whatever arrives without a fixed class, usually as a
         * JSONObject or JSONArray. Readers must check the type and cast.
         */
        private Object attach_info;
        private Object source_info;

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public Object getAttach_info() {
            return attach_info;
        }

        public void setAttach_info(Object attach_info) {
            this.attach_info = attach_info;
        }

        public Object getSource_info() {
            return source_info;
        }

        public void setSource_info(Object source_info) {
            this.source_info = source_info;
        }
    }

    public static class InformationInfoBean {
        /**
         * abstract is a Java keyword, so the field is named abstractX and this annotation maps it
         * to the JSON key "abstract".
         */
        @JSONField(name = "abstract")
        private String abstractX;

        public String getAbstractX() {
            return abstractX;
        }

        public void setAbstractX(String abstractX) {
            this.abstractX = abstractX;
        }
    }
}
