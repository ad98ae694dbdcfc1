/*
 * A recursive region node: each holds an id, a local name and a list of child nodes of the same
 * type, so one class models every level.
 */
package doctor.wdklian.com.bean;

import java.util.List;

/**
 * 地区树的市、区县、街道节点（省级节点AddressBean也是这个形状）
 */
public class Children {
    private int id;
    private String local_name;
    /**
     * Stays null when not set, so code walking the tree must check it before descending.
     */
    private List<Children> children;

    public int getId() {
        return id;
    }

    public void setId(int id) {
        this.id = id;
    }

    public String getLocal_name() {
        return local_name;
    }

    public void setLocal_name(String local_name) {
        this.local_name = local_name;
    }

    public List<Children> getChildren() {
        return children;
    }

    public void setChildren(List<Children> children) {
        this.children = children;
    }
}
