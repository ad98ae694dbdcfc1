/*
 * Adds a remark string to the inherited user fields and overrides nothing.
 */
package doctor.wdklian.com.bean;

/**
 * 点赞的人：uid、uname、avatar 同 WeiBoBean.DiggUsersBean
 */
public class DiggListBean extends WeiBoBean.DiggUsersBean {
    private String remark;

    public String getRemark() {
        return remark;
    }

    public void setRemark(String remark) {
        this.remark = remark;
    }
}
