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

    public static class WeibaInfoBean {
        private int weiba_id;
        private String weiba_name;
        private String avatar_middle;
        private String intro;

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

        public String getIntro() {
            return intro;
        }

        public void setIntro(String intro) {
            this.intro = intro;
        }
    }

    /**
     * 微吧的帖子，字段与WeibaReTieBean.MyBean相同
     */
    public static class WeibaPostBean extends WeibaReTieBean.MyBean {
    }
}
