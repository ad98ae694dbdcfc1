/*
 * View callbacks for the four password recovery replies (code check, set, find, send), each a raw
 * string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface RetrievePasswordView extends BaseView {


    void validCode(String msg);
    void setPsw(String msg);
    void findPsw(String msg);
    void sendCode(String msg);
    LifecycleTransformer bindLifecycle();
}
