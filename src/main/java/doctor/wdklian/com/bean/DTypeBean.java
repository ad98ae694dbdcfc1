/*
 * Pairs a name with an int check value. check reads 0 until it is set.
 */
package doctor.wdklian.com.bean;

public class DTypeBean {
    private int check;
    private String name;

    public int getCheck() {
        return check;
    }

    public void setCheck(int check) {
        this.check = check;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
