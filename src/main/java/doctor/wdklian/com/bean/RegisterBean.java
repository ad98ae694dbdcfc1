/*
 * As a LoginBean subclass, an instance can be handed to any code that takes a LoginBean;
 * shop_disable is a String that reads null when unset.
 */
package doctor.wdklian.com.bean;

/**
 * 注册的返回：字段同 LoginBean（含 sns_json、last_login_shopid），另有 shop_disable
 */
public class RegisterBean extends LoginBean {
    private String shop_disable;

    public String getShop_disable() {
        return shop_disable;
    }

    public void setShop_disable(String shop_disable) {
        this.shop_disable = shop_disable;
    }
}
