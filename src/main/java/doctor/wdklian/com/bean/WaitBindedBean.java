/*
 * Holds two ids, a name, a face string, an int bound-state value and a remark, all set and read
 * directly.
 */
package doctor.wdklian.com.bean;

public class WaitBindedBean {
    private int id;
    /**
     * id and member_id are separate values, and neither is derived from the other.
     */
    private int member_id;
    private String uname;
    private String face;
    /**
     * An int rather than a boolean; it reads 0 when unset, the same as an explicit 0 from the
     * source.
     */
    private int binded;
    private String bind_remark;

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

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }

    public String getFace() {
        return face;
    }

    public void setFace(String face) {
        this.face = face;
    }

    public int getBinded() {
        return binded;
    }

    public void setBinded(int binded) {
        this.binded = binded;
    }

    public String getBind_remark() {
        return bind_remark;
    }

    public void setBind_remark(String bind_remark) {
        this.bind_remark = bind_remark;
    }
}
