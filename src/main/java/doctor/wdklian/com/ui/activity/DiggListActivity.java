/*
 * Shows the people who liked a post or feed item in a vertical RecyclerView. init creates the
 * adapter over the diggListBeans list, reads post_id and feed_id from the intent, and asks the
 * presenter for the list using one of two request forms chosen by post_id. The presenter answers
 * through getDiggLists with a JSON array string, which replaces the list's contents and refreshes
 * the adapter. init uses the presenter field, so createPresenter must have run first.
 */
package doctor.wdklian.com.ui.activity;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSONArray;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.DiggListBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.DiggListPresenter;
import doctor.wdklian.com.mvp.view.DiggListstView;
import doctor.wdklian.com.ui.adapter.DiggListAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class DiggListActivity extends BaseActivity implements DiggListstView {
    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.rv_digg_list)
    RecyclerView rvDiggList;

    DiggListPresenter presenter;
    DiggListAdapter diggListAdapter;
    /**
     * The adapter holds this same list instance, so results must be written into it in place;
     * reassigning the field would leave the adapter showing the old list.
     */
    List<DiggListBean> diggListBeans = new ArrayList<>();
    private int post_id;
    private int feed_id;

    @Override
    public BasePresenter createPresenter() {
        presenter = new DiggListPresenter(this);
        return presenter;
    }

    @Override
    public void init() {
        titlebarTitle.setText("点赞人列表");
        diggListAdapter = new DiggListAdapter(R.layout.item_digg_list, diggListBeans);
        rvDiggList.setAdapter(diggListAdapter);
        LinearLayoutManager layoutManager = new LinearLayoutManager(mContext);
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        rvDiggList.setLayoutManager(layoutManager);
        // A missing extra reads as 0 for either id.
        post_id = getIntent().getIntExtra("post_id", 0);
        feed_id = getIntent().getIntExtra("feed_id", 0);
        // A positive post_id uses the Weiba path with mod and act in the URL; otherwise mod, act
        // and feed_id go into the signed map and the path is api.php?app=api. Example: no post_id
        // and feed_id 42 sends post_id 0, mod Weibo, act weibo_diggs and feed_id 42.
        if (post_id > 0) {
            Map<String, Object> signMapSNS = AppUtils.getSNSTimeSign();
            signMapSNS.put("post_id", post_id);
            signMapSNS.put("max_id", 0);
            presenter.getDiggLists("api.php?mod=Weiba&act=digg_lists", SpUtil.getUUID(), signMapSNS);
        } else {
            Map<String, Object> signMapSNS = AppUtils.getSNSTimeSign();
            signMapSNS.put("post_id", post_id);
            signMapSNS.put("mod", "Weibo");
            signMapSNS.put("act", "weibo_diggs");
            signMapSNS.put("feed_id", feed_id);
            presenter.getDiggLists("api.php?app=api", SpUtil.getUUID(), signMapSNS);
        }
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_digg_list;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    /**
     * The title bar's back icon just closes this screen.
     */
    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }

    @Override
    public void showError(String errorMsg) {
        ToastUtil.showLongToast(errorMsg);
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Lets the presenter tie its subscriptions to this activity's lifecycle so they are
        // disposed by RxLifecycle.
        return this.<LifecycleTransformer>bindToLifecycle();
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
    public void getDiggLists(String data) {
        // Null or empty data leaves the current list and adapter untouched.
        if (StringUtils.notEmpty(data)) {
            // This local shadows the field; the field is the adapter's backing list.
            List<DiggListBean> diggListBeans = JSONArray.parseArray(data, DiggListBean.class);
            // Clearing first makes each response replace the list rather than append; if parsing
            // yields null the list ends up empty.
            this.diggListBeans.clear();
            if (diggListBeans != null) {
                this.diggListBeans.addAll(diggListBeans);
            }
            diggListAdapter.notifyDataSetChanged();
        }
    }
}
