/*
 * Shows the full list of weiba groups in a vertical pull-to-refresh list and lets the user follow
 * or unfollow each one. Loading posts a signed request through the SNS presenter, whose reply text
 * reaches postRequest, which empties and refills the shared list and refreshes the adapter. A
 * follow toggle sends a GET request whose reply arrives in getRequest, and a status of 1 reloads
 * the whole list. The adapter and this activity hold the same List instance, so the list is
 * changed in place, never reassigned.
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

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.AllWeibaBean;
import doctor.wdklian.com.bean.SNSBaseBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.AllWeiBaAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

/**
 * 类描述：全部微吧
 */

public class AllWeiBaActivity extends BaseActivity implements SNSBaseView {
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
    AllWeiBaAdapter allWeiBaAdapter;
    /**
     * Backs the adapter directly; postRequest clears and refills this same instance so the adapter
     * shows new rows without being rebuilt.
     */
    List<AllWeibaBean> weibaPostBeansbig = new ArrayList<>();

    @Override
    public int getLayoutId() {
        return R.layout.activity_all_weiba;
    }

    @Override
    public BasePresenter createPresenter() {
        // Kept in a field because initData and the item click handler send their requests through
        // it.
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("全部微吧");
        // The load starts before the adapter is built; its reply is handled in postRequest, which
        // uses the adapter assigned just below.
        initData();
        LinearLayoutManager layoutManager1 = new LinearLayoutManager(mContext);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);
        allWeiBaAdapter = new AllWeiBaAdapter(R.layout.item_weiba_join, weibaPostBeansbig);
        rlRt.setAdapter(allWeiBaAdapter);
        rlRt.setLayoutManager(layoutManager1);
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                initData();
            }
        });
        allWeiBaAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                // A getFollowing() of 1 means the group is already followed, so act becomes
                // unFollowWeiba; any other value sends doFollowWeiba. The position indexes
                // weibaPostBeansbig, which is the adapter's own data.
                Map<String, Object> map = AppUtils.getSNSTimeSign();
                map.put("mod", "Weiba");
                map.put("act", weibaPostBeansbig.get(position).getFollowing() == 1 ? "unFollowWeiba" : "doFollowWeiba");
                map.put("weiba_id", weibaPostBeansbig.get(position).getWeiba_id());
                basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
            }
        });





    }

    private void initData() {
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("mod", "Weiba");
        map.put("act", "all_wieba");
        // Sent as a POST, so the reply lands in postRequest rather than getRequest.
        basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), map);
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
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its requests to this activity's RxLifecycle so they end with the
        // activity.
        return this.bindToLifecycle();
    }

    @OnClick({R.id.titlebar_left})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void getRequest(String result) {
        // The follow or unfollow reply: status 1 reloads the list so the new state shows.
        if (StringUtils.notEmpty(result)) {
            SNSBaseBean baseBean = JSON.parseObject(result, SNSBaseBean.class);
            if (baseBean != null) {
                if (baseBean.getStatus() == 1) {
                    // Reloads the full list instead of flipping the one item's flag locally.
                    initData();
                } else {
                    // Any other status shows the server's message and leaves the list as it was.
                    ToastUtil.showLongToast(baseBean.getMsg());
                }
            }
        }
    }

    @Override
    public void postRequest(String result) {
        if (StringUtils.notEmpty(result)) {
            // The reply is parsed as a JSON array of AllWeibaBean; the old rows are cleared even
            // when the parse yields null or nothing, so the list then shows empty.
            List<AllWeibaBean> snSbeans = JSONArray.parseArray(result, AllWeibaBean.class);
            weibaPostBeansbig.clear();
            if (snSbeans != null && snSbeans.size() > 0) {
                weibaPostBeansbig.addAll(snSbeans);

            }
            allWeiBaAdapter.notifyDataSetChanged();
            // Ends the spinner started by a pull gesture; on the first load from init there is
            // none, and the call changes nothing.
            swipeLayout.setRefreshing(false);
        }

    }
}
