/*
 * View callbacks for signs data, the full signs log search and alarm settings, each a raw string,
 * plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface SignsDataView extends BaseView {

    void signsDataResult(String msg);
    void searchSignsAllLog(String msg);
    void alarmSetting(String msg);

    LifecycleTransformer bindLifecycle();
}
