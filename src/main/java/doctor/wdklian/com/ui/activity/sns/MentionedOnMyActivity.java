/*
 * Shows a pull-to-refresh list of posts related to the current user, loaded through
 * SNSBasePresenter with mod "Weibo" and act "user_related". init sends the first request, wires
 * the RecyclerView to an AllPostAdapter that holds the same weibaPostBeansbig list, and registers
 * the refresh listener. The presenter hands the JSON reply to postRequest, which replaces or
 * appends items in that shared list and then notifies the adapter. The bool flag picks between
 * replacing and appending, and pageNo carries the feed id that is sent as max_id when a later
 * batch is requested.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.AllPostAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * description：提到我的
 */
public class MentionedOnMyActivity extends BaseActivity implements SNSBaseView {
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
   @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    SNSBasePresenter basePresenter;
    /**
     * When true, the next response replaces the list; when false, it is appended. init and the
     * refresh listener both set it to true.
     */
    private boolean bool;
    /**
     * Despite its name, this holds the feed id of the last loaded post, which is sent as max_id;
     * it is not a page counter.
     */
    private int pageNo=1;
    /**
     * Sent as "count" on every request.
     */
    private int pageSize=10;
    /**
     * Set by the append path: true when the list holds fewer than ten items after appending, false
     * otherwise.
     */
    private boolean notmore=false;
    AllPostAdapter commentOnMyAdapter;
    /**
     * The adapter holds this same instance, so it is changed in place and every change is followed
     * by notifyDataSetChanged.
     */
    List<WeiBoBean> weibaPostBeansbig=new ArrayList<>();
    @Override
    public int getLayoutId() {
        return R.layout.activity_comment_on_my;
    }

    @Override
    public BasePresenter createPresenter() {
        basePresenter=new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("提到我的");
        bool=true;
        // The first request carries no max_id, the same shape as a refresh request.
        Map<String,Object> objectMap= AppUtils.getSNSTimeSign();
        objectMap.put("mod","Weibo");
        objectMap.put("act","user_related");
        objectMap.put("count",pageSize);
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(),objectMap);
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the shared list instance, not a copy made here.
        commentOnMyAdapter = new AllPostAdapter(R.layout.item_all_post,weibaPostBeansbig);
        rlRt.setAdapter(commentOnMyAdapter);
        rlRt.setLayoutManager(manager);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting the flags makes the coming response replace the list instead of
                // appending to it.
                notmore = false;
                bool = true;
                searchSingleList(true);

            }
        });
    }

    /**
     * 获取列表数据
     * @param isOnRefresh 是否是刷新数据
     */
    private void searchSingleList(boolean isOnRefresh) {
        if (isOnRefresh) {
            swipeLayout.setRefreshing(true);
        } else {
            // For a follow-up batch, the feed id of the last item becomes the cursor; for example,
            // if the last post has feed_id 523, max_id=523 is sent. The list must be non-empty
            // here, or get(-1) throws.
            pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getFeed_id();
        }
        // The indicator is switched off right after being switched on, before the request is sent.
        swipeLayout.setRefreshing(false);
        Map<String,Object> objectMap= AppUtils.getSNSTimeSign();
        objectMap.put("mod","Weibo");
        objectMap.put("act","user_related");
        objectMap.put("count",pageSize);
        // max_id is added only for follow-up batches, so a refresh asks without a cursor.
        if (!isOnRefresh){
            objectMap.put("max_id",pageNo);
        }
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(),objectMap);
    }


    @OnClick({R.id.titlebar_left})
    public void onClick(View view){
        if (view.getId()==R.id.titlebar_left){
            finish();
        }
    }

    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void postRequest(String response) {
        // An empty response string is ignored, and the list stays as it was.
        if (StringUtils.notEmpty(response)){
            List<WeiBoBean> weiBoBeanList= JSONArray.parseArray(response,WeiBoBean.class);
            if (weiBoBeanList!=null&&weiBoBeanList.size()>0){
                // Replace path: the old items are dropped and the new batch becomes the whole
                // list.
                if (bool){
                    weibaPostBeansbig.clear();
                    if (weiBoBeanList!=null&&weiBoBeanList.size()>0){
                        weibaPostBeansbig.addAll(weiBoBeanList);
                    }
                    commentOnMyAdapter.notifyDataSetChanged();
                }else {
                    weibaPostBeansbig.addAll(weiBoBeanList);
                    commentOnMyAdapter.notifyDataSetChanged();
                    // The check uses the size of the whole list, not of the new batch. For
                    // example, 4 old + 3 new = 7 ends loading with loadMoreEnd, while 10 old + 2
                    // new = 12 calls loadMoreComplete.
                    if (weibaPostBeansbig.size()<10){
                        notmore=true;
                        commentOnMyAdapter.loadMoreEnd();
                    }else {
                        notmore=false;
                        commentOnMyAdapter.loadMoreComplete();
                    }
                }
            }else {
                // A reply that parses to null or to an empty array clears the list and stops the
                // refresh indicator.
                weibaPostBeansbig.clear();
                commentOnMyAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }

        }

    }

    @Override
    public void getRequest(String response) {

    }
}
