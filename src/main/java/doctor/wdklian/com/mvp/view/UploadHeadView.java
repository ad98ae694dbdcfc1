/*
 * View callback for the head image change reply as a string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface UploadHeadView  extends BaseView {

    void changeHeadImage(String msg);
    LifecycleTransformer bindLifecycle();
}
