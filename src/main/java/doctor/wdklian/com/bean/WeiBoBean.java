/*
 * Models one feed post with its author, counters, digg and favourite markers, optional source and
 * attachment data, and lists of digg users and comments. Its nested types are reused elsewhere:
 * DiggUsersBean is the base of ModelUserBean, MyAttentionBean and ModelUserBean.FollowerBean,
 * UserInfoBean is shared by comments and source records, and TopicDetailBean holds a list of these
 * posts. The outer class and every nested class implement Serializable, so whole posts can pass
 * through Java serialization as long as each field value is serializable too.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;
import java.util.List;

public class WeiBoBean implements Serializable {
    /**
     * feed_id and uid are primitive ints, so they read 0 when unset rather than null.
     */
    private int feed_id;
    private int uid;
    /**
     * type is a free String and nothing here restricts it to fixed values, so code that branches
     * on it must handle unexpected text.
     */
    private String type;
    private String title;
    private String content;
    /**
     * A long, so time values past the int range fit without overflow.
     */
    private long publish_time;
    private String from;
    private String address;
    /**
     * is_digg and is_favorite are ints, not booleans; each keeps whatever number it was given and
     * reads 0 when unset.
     */
    private int is_digg;
    private int is_favorite;
    /**
     * The counts are stored, not derived: nothing keeps digg_count equal to digg_users.size() or
     * comment_count equal to comment_info.size().
     */
    private int digg_count;
    private int comment_count;
    /**
     * source_url and source_name are plain Strings kept apart from source_info, and setting one
     * does not touch the others.
     */
    private String source_url;
    private String source_name;
    /**
     * Declared as Object, so its runtime type depends on whatever filled it; callers must test
     * with instanceof before casting, because a wrong cast throws ClassCastException.
     */
    private Object source_info;
    /**
     * Also an Object for the same reason, and nothing in this class converts it to one of the
     * nested types.
     */
    private Object attach_info;
    private UserInfoBean user_info;
    /**
     * Both lists stay null until set, so check them before iterating.
     */
    private List<DiggUsersBean> digg_users;
    private List<CommentInfoBean> comment_info;

    public int getFeed_id() {
        return feed_id;
    }

    public void setFeed_id(int feed_id) {
        this.feed_id = feed_id;
    }

    public int getUid() {
        return uid;
    }

    public void setUid(int uid) {
        this.uid = uid;
    }

    public String getType() {
        return type;
    }

    public void setType(String type) {
        this.type = type;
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

    public long getPublish_time() {
        return publish_time;
    }

    public void setPublish_time(long publish_time) {
        this.publish_time = publish_time;
    }

    public String getFrom() {
        return from;
    }

    public void setFrom(String from) {
        this.from = from;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public int getIs_digg() {
        return is_digg;
    }

    public void setIs_digg(int is_digg) {
        this.is_digg = is_digg;
    }

    public int getIs_favorite() {
        return is_favorite;
    }

    public void setIs_favorite(int is_favorite) {
        this.is_favorite = is_favorite;
    }

    public int getDigg_count() {
        return digg_count;
    }

    public void setDigg_count(int digg_count) {
        this.digg_count = digg_count;
    }

    public int getComment_count() {
        return comment_count;
    }

    public void setComment_count(int comment_count) {
        this.comment_count = comment_count;
    }

    public String getSource_url() {
        return source_url;
    }

    public void setSource_url(String source_url) {
        this.source_url = source_url;
    }

    public String getSource_name() {
        return source_name;
    }

    public void setSource_name(String source_name) {
        this.source_name = source_name;
    }

    public Object getSource_info() {
        return source_info;
    }

    public void setSource_info(Object source_info) {
        this.source_info = source_info;
    }

    public Object getAttach_info() {
        return attach_info;
    }

    public void setAttach_info(Object attach_info) {
        this.attach_info = attach_info;
    }

    public UserInfoBean getUser_info() {
        return user_info;
    }

    public void setUser_info(UserInfoBean user_info) {
        this.user_info = user_info;
    }

    public List<DiggUsersBean> getDigg_users() {
        return digg_users;
    }

    public void setDigg_users(List<DiggUsersBean> digg_users) {
        this.digg_users = digg_users;
    }

    public List<CommentInfoBean> getComment_info() {
        return comment_info;
    }

    public void setComment_info(List<CommentInfoBean> comment_info) {
        this.comment_info = comment_info;
    }

    /**
     * Reused by CommentInfoBean, SourceInfoBean and PostSourceInfoBean, so a field change here
     * affects all four places that hold a user.
     */
    public static class UserInfoBean implements Serializable {
        private int uid;
        private String uname;
        /**
         * avatar is a nested object here while DiggUsersBean.avatar is a plain String, so the two
         * are read differently: getAvatar().getAvatar_middle() versus getAvatar().
         */
        private AvatarBean avatar;
        /**
         * Null until set, so read its counters only after a null check.
         */
        private FollowStateBean follow_state;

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

        public AvatarBean getAvatar() {
            return avatar;
        }

        public void setAvatar(AvatarBean avatar) {
            this.avatar = avatar;
        }

        public FollowStateBean getFollow_state() {
            return follow_state;
        }

        public void setFollow_state(FollowStateBean follow_state) {
            this.follow_state = follow_state;
        }

        public static class AvatarBean implements Serializable {
            /**
             * The only field; it stays null until set.
             */
            private String avatar_middle;

            public String getAvatar_middle() {
                return avatar_middle;
            }

            public void setAvatar_middle(String avatar_middle) {
                this.avatar_middle = avatar_middle;
            }
        }

        public static class FollowStateBean implements Serializable {
            /**
             * following and follower are ints that read 0 when unset.
             */
            private int following;
            private int follower;

            public int getFollowing() {
                return following;
            }

            public void setFollowing(int following) {
                this.following = following;
            }

            public int getFollower() {
                return follower;
            }

            public void setFollower(int follower) {
                this.follower = follower;
            }
        }
    }

    /**
     * Holds small and middle attachment strings, a flashimg/flashvar pair, a host and a source;
     * every field is a String and may be null.
     */
    public static class AttachInfoBean implements Serializable {
        private String attach_small;
        private String attach_middle;
        private String flashimg;
        private String flashvar;
        private String host;
        private String source;

        public String getAttach_small() {
            return attach_small;
        }

        public void setAttach_small(String attach_small) {
            this.attach_small = attach_small;
        }

        public String getAttach_middle() {
            return attach_middle;
        }

        public void setAttach_middle(String attach_middle) {
            this.attach_middle = attach_middle;
        }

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

        public String getHost() {
            return host;
        }

        public void setHost(String host) {
            this.host = host;
        }

        public String getSource() {
            return source;
        }

        public void setSource(String source) {
            this.source = source;
        }
    }

    /**
     * One comment, holding an id, text, a time, a target uid and its own UserInfoBean.
     */
    public static class CommentInfoBean implements Serializable {
        private int comment_id;
        private String content;
        /**
         * ctime is a long like publish_time, so large time values fit.
         */
        private long ctime;
        /**
         * to_uid is a primitive int, so an unset value reads 0.
         */
        private int to_uid;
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

        public int getTo_uid() {
            return to_uid;
        }

        public void setTo_uid(int to_uid) {
            this.to_uid = to_uid;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    /**
     * Base class for ModelUserBean, MyAttentionBean and ModelUserBean.FollowerBean, and through
     * FollowerBean also for FollowingBean, so renaming or retyping uid, uname or avatar here
     * changes all of them.
     */
    public static class DiggUsersBean implements Serializable {
        /**
         * uid is an int here but a String in LoginBean, so comparing it with LoginBean.getUid()
         * needs a conversion such as Integer.parseInt.
         */
        private int uid;
        private String uname;
        private String avatar;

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
    }

    /**
     * A reduced post shape with a feed id, content, time and author, and none of the counters or
     * lists the outer class has.
     */
    public static class SourceInfoBean implements Serializable {
        private int feed_id;
        private String content;
        private long publish_time;
        private UserInfoBean user_info;

        public int getFeed_id() {
            return feed_id;
        }

        public void setFeed_id(int feed_id) {
            this.feed_id = feed_id;
        }

        public String getContent() {
            return content;
        }

        public void setContent(String content) {
            this.content = content;
        }

        public long getPublish_time() {
            return publish_time;
        }

        public void setPublish_time(long publish_time) {
            this.publish_time = publish_time;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }

    /**
     * Differs from SourceInfoBean by carrying a title, a source name and a source URL instead of a
     * feed id and a time.
     */
    public static class PostSourceInfoBean implements Serializable {
        private String title;
        private String content;
        private String source_name;
        private String source_url;
        /**
         * Shares UserInfoBean with the outer class, so an author is read the same way in both.
         */
        private UserInfoBean user_info;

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

        public String getSource_name() {
            return source_name;
        }

        public void setSource_name(String source_name) {
            this.source_name = source_name;
        }

        public String getSource_url() {
            return source_url;
        }

        public void setSource_url(String source_url) {
            this.source_url = source_url;
        }

        public UserInfoBean getUser_info() {
            return user_info;
        }

        public void setUser_info(UserInfoBean user_info) {
            this.user_info = user_info;
        }
    }
}
