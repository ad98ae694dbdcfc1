/*
 * View callbacks for the text weibo and image weibo send replies, each delivered as a raw string,
 * plus bindLifecycle.
 */
package doctor.wdklian.com.mvp.view;

import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.base.BaseView;

public interface WeiboView extends BaseView {


    void sendTextWeibo(String msg);

    void sendImageWeibo(String msg);

    LifecycleTransformer bindLifecycle();
}
