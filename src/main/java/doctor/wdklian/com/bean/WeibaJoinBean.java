/*
 * Holds two lists of bars. my is kept as raw objects, while recommend is typed as RecommendBean,
 * which has MyBean's four fields (id, name, avatar, intro). The getters and setters do no
 * conversion.
 */
package doctor.wdklian.com.bean;

import java.util.List;

/**
 * my 为空时服务器返回 [false]，所以按 Object 读取，再转成 MyBean
 */
public class WeibaJoinBean {
    /**
     * Each element is whatever the parser produced for that JSON item. Code that reads my must
     * check each element's type and build a MyBean from it itself, and an entry equal to false
     * marks the empty case.
     */
    private List<Object> my;
    private List<RecommendBean> recommend;

    public List<Object> getMy() {
        return my;
    }

    public void setMy(List<Object> my) {
        this.my = my;
    }

    public List<RecommendBean> getRecommend() {
        return recommend;
    }

    public void setRecommend(List<RecommendBean> recommend) {
        this.recommend = recommend;
    }

    /**
     * Bar summary whose fields are reused by RecommendBean and by WeibaDetailBean.WeibaInfoBean.
     */
    public static class MyBean {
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
     * 推荐的微吧，字段与MyBean相同
     */
    public static class RecommendBean extends MyBean {
    }
}
