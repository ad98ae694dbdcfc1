/*
 * View callbacks for four status and shop detail replies, each delivered as a raw string, plus
 * bindLifecycle for RxLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface InstitutionView extends BaseView {

    void accreditendStatus(String msg);
    void  personStatus(String msg);
    void  institutionStatus(String msg);
    void  shopDetail(String msg);
    LifecycleTransformer bindLifecycle();
}
