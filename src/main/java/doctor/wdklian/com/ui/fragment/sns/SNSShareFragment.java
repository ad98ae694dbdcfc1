/*
 * Shows one user's post timeline in a pull-to-refresh list that pages backwards by feed id. init
 * reads the user from the "modelUserBean" argument and sends the first request; later refreshes
 * and next pages go through searchSingleList, and every reply comes back through getAllPost. The
 * bool flag records whether the pending request is a refresh (replace the list) or a next page
 * (append), and notmore records that no older posts remain, so the load-more listener stops
 * asking. Video items open VideoPlayActivity, and playback is released when the fragment pauses.
 */
package doctor.wdklian.com.ui.fragment.sns;

import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.trello.rxlifecycle2.LifecycleTransformer;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.bean.WeiBoBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.PostPresenter;
import doctor.wdklian.com.mvp.view.PostView;
import doctor.wdklian.com.ui.activity.VideoPlayActivity;
import doctor.wdklian.com.ui.adapter.AllPostAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;

import fm.jiecao.jcvideoplayer_lib.JCVideoPlayer;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class SNSShareFragment extends BaseFragment implements PostView {
    @BindView(R.id.post_list)
    RecyclerView postList;
    @BindView(R.id.swipeLayout)
    SwipeRefreshLayout swipeLayout;
    AllPostAdapter allPostAdapter;
    PostPresenter postPresenter;
    /**
     * Backing list shared with the adapter; getAllPost clears or extends it in place, and the
     * paging reads its last item.
     */
    List<WeiBoBean> weiBoBeans = new ArrayList<>();
    private ModelUserBean modelUserBean;
    /**
     * After the first load-more this holds the feed_id of the last loaded post, which is sent as
     * max_id, not a page number.
     */
    private int pageNo = 1;
    private int pageSize = 10;
    /**
     * True while the pending request is a first load or refresh, false for a next page; getAllPost
     * reads it to choose between replacing and appending.
     */
    private boolean bool;
    private boolean notmore = false;

    @Override
    public BasePresenter createPresenter() {
        postPresenter = new PostPresenter(this);
        return postPresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_all_post;
    }

    @Override
    public void init() {
        // getArguments() must be non-null here; a missing user bean falls back to user_id 0 in
        // every request.
        modelUserBean = (ModelUserBean) getArguments().getSerializable("modelUserBean");
        bool = true;
        // The request is the signed base map from AppUtils.getSNSTimeSign plus count, act and
        // user_id; it carries no max_id, unlike a next-page request.
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("count", pageSize);
        map.put("act", "user_timeline");
        map.put("user_id", modelUserBean != null ? modelUserBean.getUid() : 0);
        postPresenter.getAllPost(SpUtil.getUUID(), map);
        allPostAdapter = new AllPostAdapter(R.layout.item_all_post, weiBoBeans);
        postList.setAdapter(allPostAdapter);
        postList.setLayoutManager(new LinearLayoutManager(getActivity()));
        swipeLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Refresh clears the end-of-data mark so load-more works again on the reloaded
                // list.
                notmore = false;
                bool = true;
                searchSingleList(true);
            }
        });

        allPostAdapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // A list shorter than one page, for example 7 posts against a pageSize of 10,
                // already holds everything, so no further page is requested.
                if (weiBoBeans.size() < pageSize) {
                    allPostAdapter.loadMoreEnd();
                } else {
                    if (notmore) {
                        allPostAdapter.loadMoreEnd();
                    } else {
                        bool = false;
                        searchSingleList(false);
                    }
                }
            }
        }, postList);
        allPostAdapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                switch (view.getId()) {
                    case R.id.fl_video:
                        // attach_info is round-tripped through JSON to turn it into an
                        // AttachInfoBean, whose source is handed to the player.
                        WeiBoBean.AttachInfoBean sd = JSON.parseObject(JSONObject.toJSONString(weiBoBeans.get(position).getAttach_info()), WeiBoBean.AttachInfoBean.class);
                        VideoPlayActivity.show(getActivity(), sd.getSource());
                        break;
                }
            }
        });
    }

    private void searchSingleList(boolean refresh) {
        if (refresh) {
            swipeLayout.setRefreshing(true);
        } else {
            // For a next page, the feed_id of the last shown post becomes the max_id cursor; the
            // list is non-empty here because the load-more listener first checks its size against
            // pageSize.
            pageNo = weiBoBeans.get(weiBoBeans.size() - 1).getFeed_id();
        }
        swipeLayout.setRefreshing(false);
        Map<String, Object> maps = AppUtils.getSNSTimeSign();
        maps.put("count", pageSize);
        if (!refresh) {
            maps.put("max_id", pageNo);
        }
        maps.put("user_id", modelUserBean != null ? modelUserBean.getUid() : 0);
        maps.put("act", "user_timeline");
        postPresenter.getAllPost(SpUtil.getUUID(), maps);

    }
    @Override
    public LifecycleTransformer bindLifecycle() {
        return this.bindToLifecycle();
    }

    @Override
    public void showError(String result) {

    }

    @Override
    public void deleteCommand(String result) {

    }

    @Override
    public void sendCommand(String result) {

    }

    @Override
    public void getAllPost(String result) {
        // An empty body or "[]" means nothing new: on a next page it marks the end of data, while
        // on a refresh the current list is kept as it is.
        if (!StringUtils.notEmpty(result) || "[]".equals(result)) {
            if (!bool) {
                notmore = true;
                allPostAdapter.loadMoreEnd();
            }
            return;
        }
        List<WeiBoBean> beans1 = JSONArray.parseArray(result, WeiBoBean.class);
        if (beans1 != null && beans1.size() > 0) {
            // A refresh replaces the whole list and hands it to the adapter through setNewData.
            if (bool) {
                weiBoBeans.clear();
                weiBoBeans.addAll(beans1);
                if (weiBoBeans.size() > 0) {
                    allPostAdapter.setNewData(weiBoBeans);
                }
            } else {
                weiBoBeans.addAll(beans1);
                allPostAdapter.notifyDataSetChanged();
                // A page shorter than 10 posts is taken as the last one, so 4 new posts end
                // loading, while a full page of 10 lets the next scroll ask again.
                if (beans1.size() < 10) {
                    notmore = true;
                    allPostAdapter.loadMoreEnd();
                } else {
                    notmore = false;
                    allPostAdapter.loadMoreComplete();
                }
            }
        } else {
            // Parsing produced null or no posts, so the list is emptied and the refresh spinner
            // stopped.
            weiBoBeans.clear();
            allPostAdapter.notifyDataSetChanged();
            swipeLayout.setRefreshing(false);
            return;
        }
    }

    @Override
    public void getWeiboDetail(String result) {

    }

    @Override
    public void setFlowing(String result) {

    }

    @Override
    public void setDigg(String result) {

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
    public void onPause() {
        super.onPause();
        // Stops any video from a list item that is still playing when the fragment leaves the
        // foreground.
        JCVideoPlayer.releaseAllVideos();
    }
}
