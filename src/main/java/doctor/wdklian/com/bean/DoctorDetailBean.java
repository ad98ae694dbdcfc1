/*
 * Holds a doctor's profile: nickname, mobile, face, sex, age, identity, phone, working and closing
 * times, a day-off value and a shop id. It implements Serializable, so it can be put into an
 * Intent or Bundle. BaseApp keeps one of these as doctorDetail.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;

/**
 * Serialization works because every field is a String, a primitive or an Integer.
 */
public class DoctorDetailBean implements Serializable {
    private String nickname;
    private String mobile;
    private String face;
    /**
     * A primitive int, so a missing value reads as 0.
     */
    private int sex;
    /**
     * An Integer, not an int, so a missing age stays null instead of reading as 0. Unboxing it
     * without a null check throws NullPointerException.
     */
    private Integer age;
    private String midentity;
    private String tel;
    /**
     * The working and closing times are plain strings; no time parsing or checking happens in this
     * class.
     */
    private String worktime;
    private String closingtime;
    private int dayoff;
    private int shop_id;

    public String getNickname() {
        return nickname;
    }

    public void setNickname(String nickname) {
        this.nickname = nickname;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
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

    public String getMidentity() {
        return midentity;
    }

    public void setMidentity(String midentity) {
        this.midentity = midentity;
    }

    public String getTel() {
        return tel;
    }

    public void setTel(String tel) {
        this.tel = tel;
    }

    public String getWorktime() {
        return worktime;
    }

    public void setWorktime(String worktime) {
        this.worktime = worktime;
    }

    public String getClosingtime() {
        return closingtime;
    }

    public void setClosingtime(String closingtime) {
        this.closingtime = closingtime;
    }

    public int getDayoff() {
        return dayoff;
    }

    public void setDayoff(int dayoff) {
        this.dayoff = dayoff;
    }

    public int getShop_id() {
        return shop_id;
    }

    public void setShop_id(int shop_id) {
        this.shop_id = shop_id;
    }
}
