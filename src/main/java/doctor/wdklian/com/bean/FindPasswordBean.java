/*
 * Carries a uuid and a mobile number together; Serializable, so the pair can be put into an Intent
 * or Bundle.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;

public class FindPasswordBean implements Serializable {
    private String uuid;
    private String mobile;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getMobile() {
        return mobile;
    }

    public void setMobile(String mobile) {
        this.mobile = mobile;
    }
}
