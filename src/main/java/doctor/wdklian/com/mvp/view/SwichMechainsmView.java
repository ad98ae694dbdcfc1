/*
 * View callbacks for adding a shop, listing seller shops and switching the login shop, each a raw
 * string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface SwichMechainsmView  extends BaseView {


    void  addShop(String msg);
    void  getSellerShops(String msg);
    void  changeLoginShop(String msg);
    LifecycleTransformer bindLifecycle();
}
