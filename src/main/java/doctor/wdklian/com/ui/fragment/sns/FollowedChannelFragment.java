/*
 * Lists only the channels the user follows and lets each be unfollowed with one tap. initData
 * sends "get_user_channel" on init, on pull-to-refresh and on every resume. postRequest replaces
 * the list, marks every row as followed, and installs the follow-button listener. A tap queues the
 * tapped row object in pendingUnfollows and sends "channel_follow"; getRequest takes the oldest
 * queued row and, on success, removes it from the list. The queue pairs each reply with the tap
 * that was that many requests earlier, so it relies on replies arriving in the order the requests
 * were sent.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.AllChannelBean;
import doctor.wdklian.com.bean.SNSBaseBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.AllChanelAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FollowedChannelFragment extends BaseFragment implements SNSBaseView {
    @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    AllChanelAdapter allChanelAdapter;
    /**
     * Shared by reference with allChanelAdapter, so it is mutated in place and the adapter is only
     * notified.
     */
    List<AllChannelBean> weibaPostBeansbig = new ArrayList<>();
    /**
     * Rows whose unfollow request is still waiting for a reply, oldest first.
     */
    List<AllChannelBean> pendingUnfollows = new ArrayList<>();
    @Override
    public BasePresenter createPresenter() {
        // Assigned here because initData and the click listener call basePresenter;
        // createPresenter must have run before init.
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    SNSBasePresenter basePresenter;
    @Override
    public void init() {
        initData();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        allChanelAdapter = new AllChanelAdapter(R.layout.item_channel_list, weibaPostBeansbig);
        rlRt.setAdapter(allChanelAdapter);
        rlRt.setLayoutManager(manager);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    private void initData() {
        Map<String, Object> stringObjectMap = AppUtils.getSNSTimeSign();
        stringObjectMap.put("mod","Channel");
        stringObjectMap.put("act","get_user_channel");
        basePresenter.postRequest("api.php?app=api",  SpUtil.getUUID(), stringObjectMap);
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_discovery_channel;
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Re-fetches every time the fragment resumes, so the list matches the server each time the
        // user comes back to it.
        initData();
    }

    @Override
    public void postRequest(String result) {
        if(StringUtils.notEmpty(result)){
            List<AllChannelBean> channelBeans = JSONArray.parseArray(result, AllChannelBean.class);
            weibaPostBeansbig.clear();
            if(channelBeans!=null&&channelBeans.size()>0){
                weibaPostBeansbig.addAll(channelBeans);
                for (AllChannelBean allChannelBean : weibaPostBeansbig) {
                    // Every row shown here is forced to followed, so the click handler's type
                    // choice below sends 0 for any of them.
                    allChannelBean.setIs_follow(1);
                }
            }
            allChanelAdapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }
        // Installed after every reply, even an empty one; each call replaces the adapter's
        // previous listener, so only one is active.
        allChanelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                if(view.getId()==R.id.tv_wb_focus){
                    Map<String, Object> stringObjectMap = AppUtils.getSNSTimeSign();
                    stringObjectMap.put("mod","Channel");
                    stringObjectMap.put("act","channel_follow");
                    stringObjectMap.put("channel_category_id",weibaPostBeansbig.get(position).getChannel_category_id());
                    // Because postRequest sets every row to 1 and getRequest removes rows rather
                    // than flipping them, this branch sends type 0 for rows loaded by postRequest.
                    if(weibaPostBeansbig.get(position).getIs_follow()==1){
                        stringObjectMap.put("type",0);
                    }else {
                        stringObjectMap.put("type",1);
                    }

                    // The row object is queued rather than its index because indexes shift after a
                    // removal: after tapping rows 2 and 3 and removing row 2, the old row 3 is at
                    // index 2.
                    pendingUnfollows.add(weibaPostBeansbig.get(position));
                    basePresenter.getRequest("api.php?app=api",  SpUtil.getUUID(), stringObjectMap);

                }
            }
        });
    }

    @Override
    public void getRequest(String result) {
        // An entry is taken before the result is checked, so an empty or failed reply still uses
        // up its entry and later replies stay paired; with an empty queue, tapped is null.
        AllChannelBean tapped = pendingUnfollows.isEmpty() ? null : pendingUnfollows.remove(0);
        if(StringUtils.notEmpty(result)){
            SNSBaseBean snsBaseBean = JSON.parseObject(result, SNSBaseBean.class);
            // On failure the server message is shown and the row stays in the list.
            if(snsBaseBean.getStatus()!=1){
                ToastUtil.showLongToast(snsBaseBean.getMsg());
            }else {
                // The row is removed by identity, since removing shifts every later row up by one.
                weibaPostBeansbig.remove(tapped);
                allChanelAdapter.notifyDataSetChanged();
            }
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
    public BaseView createView() {
        return this;
    }
}
