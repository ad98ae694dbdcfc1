/*
 * View callbacks that WaitBindedListPresenter invokes with each logged reply body string, one per
 * request, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface WaitBindedListView extends BaseView {
    void getWaitBindedList(String msg);
    void setMappingBinded(String msg);
    void modifyUserDoctorMapping(String msg);

    LifecycleTransformer bindLifecycle();
}
