/*
 * Carries three strings, sn, trade_type and plugin_id, in a serializable holder with plain getters
 * and setters. Nothing is validated, and each field stays null until it is set.
 */
package doctor.wdklian.com.bean;

import java.io.Serializable;

public class OrderPayEntity implements Serializable {

    private String sn;
    private String trade_type;
    private String plugin_id;


    public String getSn() {
        return sn;
    }

    public void setSn(String sn) {
        this.sn = sn;
    }

    public String getTrade_type() {
        return trade_type;
    }

    public void setTrade_type(String trade_type) {
        this.trade_type = trade_type;
    }

    public String getPlugin_id() {
        return plugin_id;
    }

    public void setPlugin_id(String plugin_id) {
        this.plugin_id = plugin_id;
    }
}
