/*
 * Wraps a data list of members, each with an int member_id, a nickname and a face string; the list
 * is null until set.
 */
package doctor.wdklian.com.bean;

import java.util.List;

public class ContectMeberBean {
    private List<DataBean> data;

    public List<DataBean> getData() {
        return data;
    }

    public void setData(List<DataBean> data) {
        this.data = data;
    }

    /**
     * Declared static so it can be created without an outer instance, which reflective JSON
     * binding needs.
     */
    public static class DataBean {
        private int member_id;
        private String nickname;
        private String face;

        public int getMember_id() {
            return member_id;
        }

        public void setMember_id(int member_id) {
            this.member_id = member_id;
        }

        public String getNickname() {
            return nickname;
        }

        public void setNickname(String nickname) {
            this.nickname = nickname;
        }

        public String getFace() {
            return face;
        }

        public void setFace(String face) {
            this.face = face;
        }
    }
}
