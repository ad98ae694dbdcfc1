/*
 * Holds a single uname string through a getter and setter.
 */
package doctor.wdklian.com.bean;

public class ContectBean {
    private String uname;

    public String getUname() {
        return uname;
    }

    public void setUname(String uname) {
        this.uname = uname;
    }
}
