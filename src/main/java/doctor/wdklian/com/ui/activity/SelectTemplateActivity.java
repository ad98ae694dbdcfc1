/*
 * Lists the diagnosis templates fetched for the current user. init attaches an adapter backed by
 * dataBeans, asks the presenter for page 1 with a page size of 10000, and registers the activity
 * as the item-click listener. The presenter calls back getDiagnosisTmplete with the raw JSON. That
 * JSON is parsed with fastjson and copied into dataBeans, and then the adapter is notified. The
 * presenter also drives the progress dialog through the view callbacks.
 */
package doctor.wdklian.com.ui.activity;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.SelectTemplateBean;
import doctor.wdklian.com.mvp.presenter.SellerPresenter.DiagnosisTmpletePresenter;
import doctor.wdklian.com.mvp.view.DiagnosisTmpleteView;
import doctor.wdklian.com.ui.adapter.SelectTemplateAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SelectTemplateActivity extends BaseActivity implements DiagnosisTmpleteView, AdapterView.OnItemClickListener {


    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.list_view)
    ListView listView;
    SelectTemplateAdapter selectTemplateAdapter;
    /**
     * The adapter holds this same list instance, so it must be changed in place with clear and
     * addAll, never replaced.
     */
    List<SelectTemplateBean.DataBean> dataBeans = new ArrayList<>();
    DiagnosisTmpletePresenter presenter;

    @Override
    public BasePresenter createPresenter() {
        // init calls the presenter through this field, so the field is null until createPresenter
        // has run.
        presenter = new DiagnosisTmpletePresenter(this);
        return presenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public void init() {
        titlebarTitle.setText("选择模板");
        selectTemplateAdapter = new SelectTemplateAdapter(this, dataBeans);
        listView.setAdapter(selectTemplateAdapter);
        // Starts from the map returned by AppUtils.setTimeSign and adds paging; a page size of
        // 10000 requests the templates as one large page.
        Map<String, Object> maps = AppUtils.setTimeSign();
        maps.put("page_no", 1);
        maps.put("page_size", 10000);
        presenter.getDiagnosisTmplete(SpUtil.getUUID(), maps);
        listView.setOnItemClickListener(this);
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_select_template;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @OnClick(R.id.titlebar_left)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        // Ties presenter requests to this activity's lifecycle through RxLifecycle.
        return bindToLifecycle();
    }

    @Override
    public void getDiagnosisTmplete(String s) {
        SelectTemplateBean selectTemplateBean = null;
        // An empty response skips parsing and leaves selectTemplateBean null.
        if (StringUtils.notEmpty(s)) {
            selectTemplateBean = JSON.parseObject(s, SelectTemplateBean.class);
        }
        // A missing or empty data list keeps the current items, so a response with no templates
        // does not clear what is shown.
        if (selectTemplateBean != null && selectTemplateBean.getData() != null && selectTemplateBean.getData().size() > 0) {
            dataBeans.clear();
            dataBeans.addAll(selectTemplateBean.getData());
            selectTemplateAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public void showError(String e) {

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
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

    }

}
