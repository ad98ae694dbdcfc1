/*
 * Shows a vertical, pull-to-refresh list of all Weiba posts. init sends the first post_all request
 * through the presenter. Each response comes back to postRequest as a JSON array, which is parsed
 * into WeibaAllBean items and stored in weibaPostBeansbig, the same list the adapter renders. The
 * bool flag is set before a request and decides whether the next response replaces the list or is
 * appended to it. Pull-to-refresh sets bool to true and asks again through searchSingleList.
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
import doctor.wdklian.com.bean.WeibaAllBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.WeibaAllAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 逛一逛
 * */
public class WalkActivity extends BaseActivity implements SNSBaseView {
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
    /**
     * The adapter and this activity share weibaPostBeansbig, so edits to that list show only after
     * notifyDataSetChanged.
     */
    WeibaAllAdapter weibaDetailAdapter;
    SNSBasePresenter basePresenter;
    
    /**
     * True means the next response replaces the shown list, and false means it is appended.
     */
    private boolean bool;
    /**
     * On a non-refresh request this takes the feed_id of the last shown post and is sent as
     * max_id.
     */
    private int pageNo=1;
    private int pageSize=20;
    private boolean notmore = false;

    List<WeibaAllBean> weibaPostBeansbig=new ArrayList<>();

    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_walk;
    }

    @Override
    public void init() {
        titlebarTitle.setText("逛一逛");
        bool=true;
        // Starts from the map AppUtils.getSNSTimeSign returns, then adds mod, act and a count of
        // pageSize (20).
        Map<String,Object> params= AppUtils.getSNSTimeSign();
        params.put("mod","Weiba");
        params.put("act","post_all");
        params.put("count",pageSize);
        // The first load sends no max_id, and bool was just set to true, so the response replaces
        // the empty list.
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(),params);

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        weibaDetailAdapter = new WeibaAllAdapter(R.layout.item_weiba_detail, weibaPostBeansbig);
        rlRt.setAdapter(weibaDetailAdapter);
        rlRt.setLayoutManager(linearLayoutManager);

        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A refresh goes back to the first page: bool true makes postRequest replace the
                // list, and passing true leaves max_id out of the request.
                notmore=false;
                bool=true;
                searchSingleList(true);
            }
        });
    }

    /**
     * With b true the request has no max_id. With b false, pageNo takes the last item's feed_id
     * and is sent as max_id, so a last item with feed_id 850 gives max_id 850. The false path
     * reads the last element, so it needs a non-empty list.
     */
    private void searchSingleList(boolean b) {
        if(b==true){
            swipeLayout.setRefreshing(true);
        }else{
            pageNo= weibaPostBeansbig.get(weibaPostBeansbig.size()-1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String,Object> params= AppUtils.getSNSTimeSign();
        params.put("mod","Weiba");
        params.put("act","post_all");
        params.put("count",pageSize);
        if(b==false){
            params.put("max_id",pageNo);
        }
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(),params);

    }

    @Override
    public BaseView createView() {
        return this;
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        if (view.getId() == R.id.titlebar_left) {
            finish();
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void getRequest(String result) {

    }

    @Override
    public void postRequest(String result) {
        if (StringUtils.notEmpty(result)){
            // fastjson parses the whole result as a JSON array of WeibaAllBean objects.
            List<WeibaAllBean> list =JSONArray.parseArray(result, WeibaAllBean.class);
            if (list!=null&&list.size() > 0) {
                // Replace path: clearing and then adding leaves only this response's items.
                if (bool==true){
                    weibaPostBeansbig.clear();
                    if (list != null && list.size() > 0) {
                        weibaPostBeansbig.addAll(list);
                    }
                    weibaDetailAdapter.notifyDataSetChanged();
                }else{
                    weibaPostBeansbig.addAll(list);
                    weibaDetailAdapter.notifyDataSetChanged();
                    // The size counts every loaded item, not just this page. For example, 4 held
                    // plus 5 new gives 9, which is under 10, so the adapter ends loading more. 20
                    // plus 20 gives 40, so loading more stays open.
                    if (weibaPostBeansbig.size() < 10) {
                        notmore = true;
                        weibaDetailAdapter.loadMoreEnd();
                    } else {
                        notmore = false;
                        weibaDetailAdapter.loadMoreComplete();
                    }
                }
            }else{
                // A null or empty parse clears all shown items in either mode and stops the
                // refresh spinner.
                weibaPostBeansbig.clear();
                weibaDetailAdapter.notifyDataSetChanged();
                swipeLayout.setRefreshing(false);
            }

        }
    }

    @Override
    public void showProgressDialog() {
        // progressDialog is inherited from BaseActivity.
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    @Override
    public void showError(String msg) {

    }
}
