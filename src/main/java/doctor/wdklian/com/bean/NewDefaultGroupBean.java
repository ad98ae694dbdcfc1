/*
 * Serves only as a container for the nested MemberBean, which holds one member's ids, profile
 * fields and a remark; the outer class has no members of its own.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;

public class NewDefaultGroupBean {

    public static class MemberBean implements Serializable {
        /**
         * id and member_id are two distinct ints that are set independently, and neither is
         * derived from the other.
         */
        private int id;
        private int member_id;
        private String nickname;
        private String face;
        private int sex;
        /**
         * age is an Integer and can be null, while sex is a primitive int that reads 0 when unset,
         * so only age can show a missing value.
         */
        private Integer age;
        private String remark;

        public int getId() {
            return id;
        }

        public void setId(int id) {
            this.id = id;
        }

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

        public int getSex() {
            return sex;
        }

        public void setSex(int sex) {
            this.sex = sex;
        }

        public Integer getAge() {
            return age;
        }

        public void setAge(Integer age) {
            this.age = age;
        }

        public String getRemark() {
            return remark;
        }

        public void setRemark(String remark) {
            this.remark = remark;
        }
    }
}
