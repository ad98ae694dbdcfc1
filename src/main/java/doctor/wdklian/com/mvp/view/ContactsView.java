/*
 * View callbacks for the two member queries, each given the raw reply string, plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface ContactsView extends BaseView {

    void getMember(String msg);
    void getMemberByDoctor(String msg);

    LifecycleTransformer bindLifecycle();
}
