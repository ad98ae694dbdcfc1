/*
 * Builds the discover screen, a banner plus four horizontal lists fed by one signed request. init
 * sets the banner's image loader, sends the discover request through SNSBasePresenter and gives
 * each RecyclerView an adapter over one of the fragment's lists. getRequest receives the reply as
 * JSON and parses it into FoundBean. It then clears and refills the banner images and the four
 * lists, and tells each adapter to redraw. Tapping a section header opens that section's activity.
 */
package doctor.wdklian.com.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.trello.rxlifecycle2.LifecycleTransformer;
import com.youth.banner.Banner;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseFragment;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.FoundBean;
import doctor.wdklian.com.mvp.presenter.SNSPresenter.SNSBasePresenter;
import doctor.wdklian.com.mvp.view.SNSBaseView;
import doctor.wdklian.com.ui.activity.sns.ChannelActivity;
import doctor.wdklian.com.ui.activity.sns.InformationActivity;
import doctor.wdklian.com.ui.activity.sns.TopicActivity;
import doctor.wdklian.com.ui.activity.sns.WeiBaActivity;
import doctor.wdklian.com.ui.adapter.FoundChannelsAdapter;
import doctor.wdklian.com.ui.adapter.FoundTopicsAdapter;
import doctor.wdklian.com.ui.adapter.FoundWeibaAdapter;
import doctor.wdklian.com.ui.adapter.InformationAdapter;
import doctor.wdklian.com.util.AppUtils;
import doctor.wdklian.com.util.GlideImageLoader;
import doctor.wdklian.com.util.SpUtil;
import doctor.wdklian.com.util.StringUtils;
import doctor.wdklian.com.util.ToastUtil;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public class FoundFragment extends BaseFragment implements SNSBaseView {

    @BindView(R.id.banner)
    Banner banner;
    @BindView(R.id.rl_weiba)
    RecyclerView rlWeiba;
    @BindView(R.id.rl_huati)
    RecyclerView rlHuati;
    @BindView(R.id.rl_pindao)
    RecyclerView rlPindao;
    @BindView(R.id.rl_information)
    RecyclerView rlInformation;
    @BindView(R.id.ll_weiba)
    LinearLayout llWeiba;
    @BindView(R.id.ll_huati)
    LinearLayout llHuati;
    @BindView(R.id.ll_pindao)
    LinearLayout llPindao;
    @BindView(R.id.ll_information)
    LinearLayout llInformation;
    @BindView(R.id.tv_unread_weiba)
    TextView tvUnreadWeiba;
    @BindView(R.id.tv_unread_huati)
    TextView tvUnreadHuati;
    @BindView(R.id.tv_unread_pindao)
    TextView tvUnreadPindao;
    @BindView(R.id.tv_unread_information)
    TextView tvUnreadInformation;
    /**
     * Set in createPresenter and used by init to send the discover request.
     */
    SNSBasePresenter basePresenter;
    /**
     * Banner image URLs, taken in order from FoundBean's banner entries.
     */
    List<String> bannerListBeans = new ArrayList<>();
    /**
     * Backing lists for the four adapters made in init; getRequest clears and refills these same
     * list objects, then notifies the adapter that was given each one.
     */
    List<FoundBean.WeibasBean> weibasBeansbig = new ArrayList<>();
    List<FoundBean.TopicsBean> topicsBeansbig = new ArrayList<>();
    List<FoundBean.ChannelsBean> channelsBeansbig = new ArrayList<>();
    List<FoundBean.InformationBean> informationBeansbig = new ArrayList<>();
    FoundWeibaAdapter foundWeibaAdapter;
    FoundTopicsAdapter foundTopicsAdapter;
    FoundChannelsAdapter foundChannelsAdapter;
    InformationAdapter informationAdapter;
    @Override
    public BasePresenter createPresenter() {
        basePresenter = new SNSBasePresenter(this);
        return basePresenter;
    }

    @Override
    public BaseView createView() {
        return this;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_found;
    }

    @Override
    public void init() {
        // The loader is set before any setImages call in getRequest, because the banner draws its
        // images through it.
        banner.setImageLoader(new GlideImageLoader());
        // Time-signed parameters from getSNSTimeSign plus mod=Public and act=discover; the reply
        // arrives in getRequest.
        Map<String, Object> map = AppUtils.getSNSTimeSign();
        map.put("mod", "Public");
        map.put("act", "discover");
        basePresenter.getRequest("api.php?app=api", SpUtil.getUUID(), map);
        // Each RecyclerView gets its own LinearLayoutManager because a manager can be attached to
        // only one RecyclerView; all four lists scroll sideways.
        LinearLayoutManager linearLayoutManager6 = new LinearLayoutManager(mContext);
        linearLayoutManager6.setOrientation(LinearLayoutManager.HORIZONTAL);
        foundWeibaAdapter = new FoundWeibaAdapter(R.layout.item_image_name2, weibasBeansbig);
        rlWeiba.setAdapter(foundWeibaAdapter);
        rlWeiba.setLayoutManager(linearLayoutManager6);

        LinearLayoutManager linearLayoutManager5 = new LinearLayoutManager(mContext);
        linearLayoutManager5.setOrientation(LinearLayoutManager.HORIZONTAL);
        // Topics and channels share the item_image_ht item layout, while information items use
        // item_image_information.
        foundTopicsAdapter = new FoundTopicsAdapter(R.layout.item_image_ht, topicsBeansbig);
        rlHuati.setAdapter(foundTopicsAdapter);
        rlHuati.setLayoutManager(linearLayoutManager5);

        LinearLayoutManager linearLayoutManager4 = new LinearLayoutManager(mContext);
        linearLayoutManager4.setOrientation(LinearLayoutManager.HORIZONTAL);
        foundChannelsAdapter = new FoundChannelsAdapter(R.layout.item_image_ht, channelsBeansbig);
        rlPindao.setAdapter(foundChannelsAdapter);
        rlPindao.setLayoutManager(linearLayoutManager4);

        LinearLayoutManager linearLayoutManager3 = new LinearLayoutManager(mContext);
        linearLayoutManager3.setOrientation(LinearLayoutManager.HORIZONTAL);
        informationAdapter = new InformationAdapter(R.layout.item_image_information, informationBeansbig);
        rlInformation.setAdapter(informationAdapter);
        rlInformation.setLayoutManager(linearLayoutManager3);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = super.onCreateView(inflater, container, savedInstanceState);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public LifecycleTransformer bindLifecycle() {
        return bindToLifecycle();
    }

    @Override
    public void postRequest(String response) {

    }

    @Override
    public void getRequest(String response) {
        // A null or empty reply changes nothing on screen.
        if (StringUtils.notEmpty(response)) {
            FoundBean foundBean = JSON.parseObject(response, FoundBean.class);
            if (foundBean != null) {
                // For example, a reply with banner entries A, B and C yields three image URLs in
                // that order and restarts the banner; with no entries the list is emptied, but
                // setImages and start are skipped.
                bannerListBeans.clear();
                List<FoundBean.BannerBean> bannerBeanList = foundBean.getBanner();
                if (bannerBeanList != null && bannerBeanList.size() > 0) {
                    for (int i = 0; i < bannerBeanList.size(); i++) {
                        bannerListBeans.add(bannerBeanList.get(i).getImage());
                    }
                    banner.setImages(bannerListBeans);
                    banner.start();
                }
                List<FoundBean.TopicsBean> topicsBeansList = foundBean.getTopics();
                // Each section is cleared even when the reply lacks it, so a null or empty section
                // shows as an empty row once its adapter is notified.
                topicsBeansbig.clear();
                if (topicsBeansList != null && topicsBeansList.size() > 0) {
                    topicsBeansbig.addAll(topicsBeansList);
                }
                foundTopicsAdapter.notifyDataSetChanged();

                List<FoundBean.WeibasBean> weibasBeanList = foundBean.getWeibas();
                weibasBeansbig.clear();
                if (weibasBeanList != null && weibasBeanList.size() > 0) {
                    weibasBeansbig.addAll(weibasBeanList);
                }
                foundWeibaAdapter.notifyDataSetChanged();

                List<FoundBean.ChannelsBean> channelsBeanList = foundBean.getChannels();
                channelsBeansbig.clear();
                if (channelsBeanList != null && channelsBeanList.size() > 0) {
                    channelsBeansbig.addAll(channelsBeanList);
                }
                foundChannelsAdapter.notifyDataSetChanged();

                List<FoundBean.InformationBean> informationBeanList = foundBean.getInformation();
                informationBeansbig.clear();
                if (informationBeanList != null && informationBeanList.size() > 0) {
                    informationBeansbig.addAll(informationBeanList);
                }
                informationAdapter.notifyDataSetChanged();
            }


        }


    }

    /**
     * Show and cancel the progress dialog inherited from BaseFragment.
     */
    @Override
    public void showProgressDialog() {
        progressDialog.show();
    }

    @Override
    public void hideProgressDialog() {
        progressDialog.cancel();
    }

    /**
     * Errors are shown to the user as a long toast.
     */
    @Override
    public void showError(String errorMsg) {

        ToastUtil.showLongToast(errorMsg);
    }

    /**
     * ButterKnife binds this to the four section header layouts; each id opens its own activity,
     * and any other id does nothing.
     */
    @OnClick({R.id.ll_weiba, R.id.ll_huati, R.id.ll_pindao, R.id.ll_information})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.ll_weiba:
                startActivity(new Intent(getActivity(), WeiBaActivity.class));
                break;
            case R.id.ll_huati:
                startActivity(new Intent(getActivity(), TopicActivity.class));
                break;
            case R.id.ll_pindao:
                startActivity(new Intent(getActivity(), ChannelActivity.class));
                break;
            case R.id.ll_information:
                startActivity(new Intent(getActivity(), InformationActivity.class));
                break;
            default:
                break;
        }
    }
}
