/*
 * Shows two lists of posts that one POST with the recommend_topic action fills. The reply's
 * commend list feeds rvHot and its my list feeds rvFocus, and each adapter is built on the
 * matching field list. Loads start from init, onResume and swipe-refresh, all through initData,
 * and postRequest refills both lists in place. The tv_all view opens HotTieActivity.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.OrientationHelper;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.WeibaReTieBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.activity.sns.HotTieActivity;
import doctor.wdklian.com.ui.adapter.WeibaHotTieAdapter;
import doctor.wdklian.com.ui.adapter.WeibaMyFoucesTieAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class ReTieFragment extends BaseFragment implements SNSBaseView {


    @BindView(R.id.rv_hot)
    RecyclerView rvHot;
    @BindView(R.id.tv_all)
    TextView tvAll;
    @BindView(R.id.rv_focus)
    RecyclerView rvFocus;
    @BindView(R.id.refrensh)
    SwipeRefreshLayout refrensh;
    WeibaHotTieAdapter weibaHotAdapter;
    WeibaMyFoucesTieAdapter weibaMyFoucesTieAdapter;
    SNSBasePresenter basePresenter;

    /**
     * Both lists are handed to adapters in init, so postRequest empties and refills them instead
     * of replacing them.
     */
    List<WeibaReTieBean.MyBean> myBeans=new ArrayList<>();
    List<WeibaReTieBean.CommendBean> commendBeans=new ArrayList<>();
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
        return R.layout.fragment_retie;
    }

    @Override
    public void init() {
        LinearLayoutManager manager=new LinearLayoutManager(mContext);
        manager.setOrientation(OrientationHelper.VERTICAL);
        // Both adapters share the item_weiba_detail row layout but bind different bean types.
        weibaHotAdapter=new WeibaHotTieAdapter(R.layout.item_weiba_detail,commendBeans);
        rvHot.setAdapter(weibaHotAdapter);
        rvHot.setLayoutManager(manager);
        LinearLayoutManager manager1=new LinearLayoutManager(mContext);
        manager1.setOrientation(OrientationHelper.VERTICAL);
        weibaMyFoucesTieAdapter=new WeibaMyFoucesTieAdapter(R.layout.item_weiba_detail,myBeans);
        rvFocus.setAdapter(weibaMyFoucesTieAdapter);
        // Each list has its own LinearLayoutManager, since a manager serves only one RecyclerView.
        rvFocus.setLayoutManager(manager1);
        initData();
        refrensh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
    }

    /**
     * Builds the signed map from getSNSTimeSign, adds the module and action, and POSTs it; the
     * reply arrives in postRequest.
     */
    private void initData() {
        Map<String,Object> map= AppUtils.getSNSTimeSign();
        map.put("mod","Weiba");
        map.put("act","recommend_topic");
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(),map);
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
     * Each list is cleared before it is refilled, so entries absent from the latest reply
     * disappear, and a missing or empty list leaves its view empty. An empty reply changes
     * nothing, including the refresh indicator.
     */
    @Override
    public void postRequest(String json) {
        if (StringUtils.notEmpty(json)){
            WeibaReTieBean weibaReTieBean= JSON.parseObject(json,WeibaReTieBean.class);
            myBeans.clear();
            if (weibaReTieBean.getMy()!=null && weibaReTieBean.getMy().size()>0){
                myBeans.addAll(weibaReTieBean.getMy());
            }
            weibaMyFoucesTieAdapter.notifyDataSetChanged();
            commendBeans.clear();
            if (weibaReTieBean.getCommend()!=null && weibaReTieBean.getCommend().size()>0){
                commendBeans.addAll(weibaReTieBean.getCommend());
            }
            weibaHotAdapter.notifyDataSetChanged();
            // Stops the swipe spinner after a parsed reply, whatever started the load.
            refrensh.setRefreshing(false);
        }

    }

    /**
     * Left empty because this fragment sends no GET request, so no reply is routed here.
     */
    @Override
    public void getRequest(String json) {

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
     * Wired to tv_all through ReTieFragment_ViewBinding; opens the full list of hot posts.
     */
    @OnClick(R.id.tv_all)
    public void onClick() {
        startActivity(new Intent(getActivity(), HotTieActivity.class));
    }
}
