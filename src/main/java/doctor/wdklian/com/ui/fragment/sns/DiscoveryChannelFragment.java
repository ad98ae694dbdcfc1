/*
 * Shows every channel in a pull-to-refresh list and lets the user follow or unfollow each one in
 * place. initData sends the "get_all_channel" request through the presenter's postRequest, and the
 * fragment's postRequest callback parses a JSON array of channels into weibaPostBeansbig. A tap on
 * a row's follow button stores the row index in groupPosition and sends "channel_follow" through
 * the presenter's getRequest. The fragment's getRequest callback then flips that row's is_follow
 * flag on success, or shows the server message on failure.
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

public class DiscoveryChannelFragment extends BaseFragment implements SNSBaseView {
    @BindView(R.id.rl_rt)
    RecyclerView rlRt;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    AllChanelAdapter allChanelAdapter;
    /**
     * Shared by reference with allChanelAdapter, so it is cleared and refilled in place rather
     * than replaced.
     */
    List<AllChannelBean> weibaPostBeansbig = new ArrayList<>();
    /**
     * Index of the most recently tapped row; getRequest reads it to find the row whose flag it
     * flips, so it holds only the latest tap.
     */
    int groupPosition;
    @Override
    public BasePresenter createPresenter() {
        // The field is set here as well as returned because initData and the click handler call
        // through basePresenter, so createPresenter must run before init.
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    SNSBasePresenter basePresenter;
    @Override
    public void init() {
        initData();
        LinearLayoutManager manager = new LinearLayoutManager(mContext);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The adapter receives the same list instance that postRequest later mutates, so
        // notifyDataSetChanged is enough to redraw.
        allChanelAdapter = new AllChanelAdapter(R.layout.item_channel_list, weibaPostBeansbig);
        rlRt.setAdapter(allChanelAdapter);
        rlRt.setLayoutManager(manager);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh re-sends the same full-list request; the spinner is cleared in
                // postRequest, and only when the reply is non-empty.
                initData();
            }
        });
        allChanelAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                groupPosition=position;
                if(view.getId()==R.id.tv_wb_focus){
                    Map<String, Object> stringObjectMap = AppUtils.getSNSTimeSign();
                    stringObjectMap.put("mod","Channel");
                    stringObjectMap.put("act","channel_follow");
                    stringObjectMap.put("channel_category_id",weibaPostBeansbig.get(position).getChannel_category_id());
                    // The request asks for the opposite of the current state: a followed row
                    // (is_follow 1) sends type 0, and any other value sends type 1.
                    if(weibaPostBeansbig.get(position).getIs_follow()==1){
                        stringObjectMap.put("type",0);
                    }else {
                        stringObjectMap.put("type",1);
                    }

                    // This goes through getRequest, not postRequest, so its reply is handled by
                    // the getRequest callback and not mistaken for a channel list.
                    basePresenter.getRequest("api.php?app=api",  SpUtil.getUUID(), stringObjectMap);

                }
            }
        });
    }

    private void initData() {
        Map<String, Object> stringObjectMap = AppUtils.getSNSTimeSign();
        stringObjectMap.put("mod","Channel");
        stringObjectMap.put("act","get_all_channel");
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
    public void postRequest(String result) {
        // An empty reply skips everything, including stopping the refresh spinner.
        if(StringUtils.notEmpty(result)){
            List<AllChannelBean>  channelBeans = JSONArray.parseArray(result, AllChannelBean.class);
            // The list is cleared first so a refresh replaces rather than appends; a null or empty
            // array leaves the list empty.
            weibaPostBeansbig.clear();
            if(channelBeans!=null&&channelBeans.size()>0){
                weibaPostBeansbig.addAll(channelBeans);
            }
            allChanelAdapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
        }
    }

    @Override
    public void getRequest(String result) {
        if(StringUtils.notEmpty(result)){
            SNSBaseBean snsBaseBean = JSON.parseObject(result, SNSBaseBean.class);
            // Any status other than 1 counts as failure: the message is shown and the row keeps
            // its old flag.
            if(snsBaseBean.getStatus()!=1){
                ToastUtil.showLongToast(snsBaseBean.getMsg());
            }else {
                // The flag is flipped locally instead of reloading the list, mirroring the type
                // that was sent for this row.
                if(weibaPostBeansbig.get(groupPosition).getIs_follow()==1){
                    weibaPostBeansbig.get(groupPosition).setIs_follow(0);
                }else {
                    weibaPostBeansbig.get(groupPosition).setIs_follow(1);
                }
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
