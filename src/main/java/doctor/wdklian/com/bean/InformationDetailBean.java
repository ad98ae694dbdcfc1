/*
 * Holds an information item's detail as one data object with a comment_count and a comment_info
 * list. Each comment has content, a ctime long, a to_uid int and a user. The user type reuses
 * WeiBoBean.UserInfoBean's fields through an empty subclass.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class InformationDetailBean {
    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        /**
         * An int held apart from comment_info; nothing here keeps it equal to the list size.
         */
        private int comment_count;
        private List<CommentInfoBean> comment_info;

        public int getComment_count() {
            return comment_count;
        }

        public void setComment_count(int comment_count) {
            this.comment_count = comment_count;
        }

        public List<CommentInfoBean> getComment_info() {
            return comment_info;
        }

        public void setComment_info(List<CommentInfoBean> comment_info) {
            this.comment_info = comment_info;
        }

        public static class CommentInfoBean {
            private String content;
            /**
             * A long, so timestamp values beyond the int range fit.
             */
            private long ctime;
            /**
             * Reads 0 when the value is absent, the same as an explicit 0.
             */
            private int to_uid;
            private UserInfoBean user_info;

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

            /**
             * 评论的用户，字段与WeiBoBean.UserInfoBean相同
             */
            public static class UserInfoBean extends WeiBoBean.UserInfoBean {
            }
        }
    }
}
