/*
 * View callback for an address search reply as a raw string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface  AddressView extends BaseView {

    void searchAddressResult(String msg);
    LifecycleTransformer bindLifecycle();
}
