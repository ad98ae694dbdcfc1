/*
 * Pairs a group id with its group_name; Serializable lets it be put into an Intent or Bundle.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;

public class DoctorGroupBean implements Serializable {
    private int id;
    private String group_name;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getGroup_name() {
        return group_name;
    }

    public void setGroup_name(String group_name) {
        this.group_name = group_name;
    }
}
