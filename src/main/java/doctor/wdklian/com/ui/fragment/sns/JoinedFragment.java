/*
 * Shows the groups the user has joined and a list of recommended groups. Both lists come from one
 * POST sent through SNSBasePresenter and are redrawn in postRequest. Each RecyclerView's adapter
 * is built on one of this fragment's own lists, so a reload clears and refills those lists in
 * place and then notifies the adapters. A load starts from init, from onResume, from the
 * swipe-refresh gesture and after a successful follow. The follow itself is a GET whose reply
 * arrives in getRequest.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SNSBaseBean;
import doctor.wdklian.com.bean.WeibaJoinBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.activity.sns.AllWeiBaActivity;
import doctor.wdklian.com.ui.adapter.WeibaJoinAdapter;
import doctor.wdklian.com.ui.adapter.WeibaRecommendAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class JoinedFragment extends BaseFragment implements SNSBaseView {
    @BindView(R.id.tv_wjrd)
    TextView tvWjrd;
    @BindView(R.id.rv_my_join)
    RecyclerView rvMyJoin;
    @BindView(R.id.rv_recommend)
    RecyclerView rvRecommend;
    @BindView(R.id.refrensh)
    SwipeRefreshLayout refrensh;
    @BindView(R.id.tv_no_data)
    TextView tvNoData;
    /**
     * Assigned in createPresenter; initData dereferences it, so it must be set before init runs.
     */
    SNSBasePresenter basePresenter;
    WeibaJoinAdapter weibaJoinAdapter;
    WeibaRecommendAdapter weibaRecommendAdapter;
    /**
     * weibaJoinAdapter is constructed with this instance, so postRequest clears and refills it in
     * place instead of assigning a new list.
     */
    List<WeibaJoinBean.MyBean> myBeans=new ArrayList<>();
    List<WeibaJoinBean.RecommendBean> recommendBeans=new ArrayList<>();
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
    public int getLayoutId() {
        return R.layout.fragment_joined;
    }

    @Override
    public void init() {
        // Each RecyclerView gets its own LinearLayoutManager, because one manager cannot be
        // attached to two RecyclerViews.
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        weibaJoinAdapter=new WeibaJoinAdapter(R.layout.item_weiba_join,myBeans);
        rvMyJoin.setAdapter(weibaJoinAdapter);
        rvMyJoin.setLayoutManager(manager);
        LinearLayoutManager manager1=new LinearLayoutManager(mContext);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        weibaRecommendAdapter=new WeibaRecommendAdapter(R.layout.item_weiba_join,recommendBeans);
        rvRecommend.setAdapter(weibaRecommendAdapter);
        rvRecommend.setLayoutManager(manager1);
        // Sends the first load here; onResume sends the same request again on every resume.
        initData();
        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        // A child click on a recommended row follows that group. The position indexes
        // recommendBeans directly because that list is the adapter's data, and the server's reply
        // is handled in getRequest.
        weibaRecommendAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // Starts from the map returned by getSNSTimeSign and adds the module, action and
                // group id before sending it as a GET.
                Map<String,Object> map= AppUtils.getSNSTimeSign();
                map.put("mod","Weiba");
                map.put("act","doFollowWeiba");
                map.put("weiba_id",recommendBeans.get(position).getWeiba_id());
                basePresenter.getRequest("api.php?app=api",SpUtil.getUUID(),map);
            }
        });
    }
    /**
     * POSTs the weiba_detail action; the reply goes to postRequest, which rebuilds both lists.
     */
    private void initData(){
        Map<String,Object> map= AppUtils.getSNSTimeSign();
        map.put("mod","Weiba");
        map.put("act","weiba_detail");
        basePresenter.postRequest("api.php?app=api",SpUtil.getUUID(),map);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void onResume() {
        super.onResume();
        initData();
    }

    /**
     * Parses the reply into WeibaJoinBean. The joined ("my") entries can arrive either as objects
     * or with a Boolean as the first element, and the Boolean form is shown as the no-data state.
     * In the object form the entries are serialised back to JSON and parsed again as MyBean,
     * because the my list is not read as MyBean items directly.
     */
    @Override
    public void postRequest(String json) {
        // An empty reply leaves the lists, the visibility and the refresh indicator as they were.
        if (StringUtils.notEmpty(json)){
            WeibaJoinBean weibaJoinBean= JSON.parseObject(json,WeibaJoinBean.class);
            // Cleared before any check, so every no-data branch ends with an empty joined list and
            // a count of 0.
            myBeans.clear();
            if (weibaJoinBean!=null){
                if (weibaJoinBean.getMy()!=null && weibaJoinBean.getMy().size()>0){
                    // a boolean in place of the list means nothing has been joined
                    if (weibaJoinBean.getMy().get(0) instanceof Boolean){
                        rvMyJoin.setVisibility(View.GONE);
                        tvNoData.setVisibility(View.VISIBLE);
                        tvWjrd.setVisibility(View.GONE);
                    }else{
                        // The round trip through JSON turns the untyped entries into MyBean
                        // objects that the adapter can bind.
                        List<WeibaJoinBean.MyBean> list=JSONArray.parseArray(JSON.toJSONString(weibaJoinBean.getMy()),WeibaJoinBean.MyBean.class);
                        if (list !=null && list.size()>0){
                            myBeans.addAll(list);
                        }
                        rvMyJoin.setVisibility(View.VISIBLE);
                        tvNoData.setVisibility(View.GONE);
                        tvWjrd.setVisibility(View.VISIBLE);
                    }
                }else{
                    // A missing or empty my list gets the same no-data state as the Boolean case.
                    rvMyJoin.setVisibility(View.GONE);
                    tvNoData.setVisibility(View.VISIBLE);
                    tvWjrd.setVisibility(View.GONE);
                }

            }
            weibaJoinAdapter.notifyDataSetChanged();
            // The label ends with the joined count in parentheses. For example, three joined
            // groups end the text with "(3)", and the no-data branches give "(0)".
            tvWjrd.setText("我加入的("+myBeans.size()+")");
            // The recommended list is replaced on every parsed reply, whichever branch the joined
            // list took.
            recommendBeans.clear();
            if (weibaJoinBean.getRecommend()!=null && weibaJoinBean.getRecommend().size()>0){
                recommendBeans.addAll(weibaJoinBean.getRecommend());
            }
            weibaRecommendAdapter.notifyDataSetChanged();
            // Stops the swipe spinner after any parsed reply, whether a pull, init, onResume or a
            // follow started the load.
            refrensh.setRefreshing(false);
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

    /**
     * Bound by JoinedFragment_ViewBinding to the view with id tv_all; opens the full group list.
     */
    @OnClick(R.id.tv_all)
    public void onClick() {
        startActivity(new Intent(getActivity(), AllWeiBaActivity.class));
    }

    /**
     * Receives the reply to the follow GET. On status 1 it reloads, so both lists reflect the new
     * follow. Any other status shows the server's msg as a long toast, and an empty or unparsed
     * reply does nothing.
     */
    @Override
    public void getRequest(String json) {
        if (StringUtils.notEmpty(json)){
            SNSBaseBean snsBaseBean=JSON.parseObject(json,SNSBaseBean.class);
            if (snsBaseBean!=null){
                if (snsBaseBean.getStatus()!=1){
                    ToastUtil.showLongToast(snsBaseBean.getMsg());
                }else{
                    initData();
                }
            }
        }
    }
}
