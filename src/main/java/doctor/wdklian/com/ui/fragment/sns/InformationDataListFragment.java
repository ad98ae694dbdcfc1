/*
 * Shows one tab of paged news for a category id, with pull to refresh and load more at the end of
 * the list. Requests go through SNSBasePresenter.postRequest and every reply comes back to
 * postRequest. There the bool flag, set before each request, decides whether the reply replaces
 * the list or is appended to it. Paging sends the id of the last loaded item as max_id, not a page
 * number. setCid must be called before init, and sendMessage reloads the tab through a Handler.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Message;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.InformationDataBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.adapter.InformationDataAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

@SuppressLint("ValidFragment")
public class InformationDataListFragment extends BaseFragment implements SNSBaseView {

  @BindView(R.id.rl_rt) RecyclerView rlRt;


  public static final String ARG_PAGE = "ARG_PAGE";
  /**
   * Static, so each construction overwrites the one value shared by every instance.
   */
  private static int mSerial;

  SNSBasePresenter basePresenter;
  InformationDataAdapter allChanelAdapter;
  List<InformationDataBean.DataBean> weibaPostBeansbig = new ArrayList<>();

  /**
   * Flipped to true by the first handler message; either way the handler reloads the data.
   */
  private boolean IS_LOADED = false;
  private int mTabPos = 0;// 表示是第几个页卡
  private boolean isFirst=true;

  @BindView(R.id.swipeLayout)
  SwipeRefreshLayout swipeLayout;
  /**
   * True makes the next reply replace the list and false makes it append; it is set just before
   * each request.
   */
  private  boolean bool;
  /**
   * Holds the max_id for load more, taken from the last item's id; for example, a last item with
   * id 4521 sends max_id 4521.
   */
  private int pageNo = 1;
  /**
   * Sent as count on refresh and load more, and used as the smallest list size at which load more
   * sends a request.
   */
  private int pageSize = 20;
  /**
   * Set when a load-more reply has fewer than 10 items or none; cleared by pull to refresh.
   */
  private  boolean  notmore=false;
  @SuppressLint("ValidFragment")
  public InformationDataListFragment(int serial) {
    this.mSerial = serial;
  }

  @Override
  public BasePresenter createPresenter() {
    basePresenter = new SNSBasePresenter(this);
    return basePresenter;
  }

  @Override
  public void init() {
    LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
    linearLayoutManager.setOrientation(LinearLayoutManager.VERTICAL);

    allChanelAdapter = new InformationDataAdapter(R.layout.item_information_data,weibaPostBeansbig);
    rlRt.setAdapter(allChanelAdapter);
    rlRt.setLayoutManager(linearLayoutManager);

    allChanelAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {

      //滑到底部，加载更多
      @Override
      public void onLoadMoreRequested() {
        // With 12 items loaded, 12 < 20 ends load more with no request, which also keeps
        // searchSingleList from reading the last item of an empty list.
        if (weibaPostBeansbig.size()<pageSize){
          allChanelAdapter.loadMoreEnd();
        }else{
          if (notmore){
            allChanelAdapter.loadMoreEnd();
          }else {
            bool=false;
            searchSingleList(false);
          }
        }
      }
    },rlRt);
    if(isFirst){
      // The first load replaces the list with this tab's category. It sends no count.
      bool=true;
      Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
      timeSign.put("mod", "Information");
      timeSign.put("act", "newsList");
      // cid is 0 unless setCid ran before init.
      timeSign.put("cid", cid);
      basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
    }

    swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
      @Override
      public void onRefresh() {
        // A refresh opens load more again and makes the reply replace the list.
        notmore=false;
        bool=true;
        searchSingleList(true);

      }
    });


  }
  
  
  /**
   * Same request as the first load in init, and its reply likewise replaces the list.
   */
  private void initData() {
    bool=true;
    Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
    timeSign.put("mod", "Information");
    timeSign.put("act", "newsList");
    timeSign.put("cid", cid);
    basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);

  }

  private  void searchSingleList(boolean refresh){
    if (refresh) { //刷新
      swipeLayout.setRefreshing(true);
    } else { //加载更多
      // Reads the last item, so the list must be non-empty; the load-more listener only gets here
      // with at least pageSize items.
      pageNo = weibaPostBeansbig.get(weibaPostBeansbig.size() - 1).getId();
    }
    swipeLayout.setRefreshing(false);
    Map<String, Object> timeSign = AppUtils.getSNSTimeSign();
    timeSign.put("count", pageSize);
    timeSign.put("mod", "Information");
    timeSign.put("act", "newsList");
    timeSign.put("cid", cid);
    // Only load more sends max_id; a refresh sends no cursor.
    if(!refresh){
      timeSign.put("max_id", pageNo);
    }
    basePresenter.postRequest("api.php?app=api", SpUtil.getUUID(), timeSign);
  }


  @Override
  public int getLayoutId() {
    return R.layout.fragment_information_data_list;
  }

  /**
   * Posts an empty message; the handler, tied to the looper of the thread that built the fragment,
   * then reloads the data.
   */
  public void sendMessage() {
    this.handler.obtainMessage().sendToTarget();

  }

  private Handler handler = new Handler() {

    @Override
    public void handleMessage(Message msg) {
      Log.e("tag", "IS_LOADED=" + IS_LOADED);
      // The first message also logs the tab number as mTabPos + 1; both branches call initData.
      if (!IS_LOADED) {
        IS_LOADED = true;
        Log.e("tag", "我是page" + (mTabPos + 1));

        initData();
      }else {
            initData();
      }
    }

  };



  public void setTabPos(int pos) {
    this.mTabPos = pos;
  }



  @Override
  public LifecycleTransformer bindLifecycle() {
    return bindToLifecycle();
  }

  @Override
  public void postRequest(String data) {
    // An empty reply or the literal [] changes nothing, not even the refresh indicator.
    if (StringUtils.notEmpty(data) && !"[]".equals(data)) {
      InformationDataBean informationDataBean = JSON.parseObject(data, InformationDataBean.class);
      if (informationDataBean!=null){
        if (informationDataBean.getData()!=null && informationDataBean.getData().size() > 0){
          if (bool){
            weibaPostBeansbig.clear();
            weibaPostBeansbig.addAll(informationDataBean.getData());
            if (weibaPostBeansbig.size()>0){
              // setNewData gets the same list instance the adapter already holds.
              allChanelAdapter.setNewData(weibaPostBeansbig);
            }
          }else {
            // Appended pages add to the end; a page of 8 items marks the end, while a page of 10
            // to 20 keeps load more open.
            weibaPostBeansbig.addAll(informationDataBean.getData());
            allChanelAdapter.notifyDataSetChanged();

            if (informationDataBean.getData().size()<10){  //如果一次性返回不到10条数据，代表数据加载完成，禁止上拉操作
              notmore =true;
              allChanelAdapter.loadMoreEnd();
            }else{
              notmore =false;
              allChanelAdapter.loadMoreComplete();
            }

          }
        }else{
          // An empty data field clears the list on a refresh and ends load-more on a load-more.
          if (bool){
            weibaPostBeansbig.clear();
          }else{
            notmore =true;
            allChanelAdapter.loadMoreEnd();
          }
          allChanelAdapter.notifyDataSetChanged();
          swipeLayout.setRefreshing(false);
        }

        // Runs for every parsed reply, after either branch.
        allChanelAdapter.notifyDataSetChanged();
        swipeLayout.setRefreshing(false);
      }


    }
  }

  @Override
  public void getRequest(String data) {

  }


  @Override
  public void showError(String msg) {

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
  public BaseView createView() {
    return this;
  }

  /**
   * Category sent as cid in every request; it defaults to 0.
   */
  int cid;
  public void setCid(int cid) {
    this.cid = cid;
  }

}
