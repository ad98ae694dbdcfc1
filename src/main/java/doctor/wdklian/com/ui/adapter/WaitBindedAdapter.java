/*
 * Shows pending bind requests, each with an avatar, a name and a remark, plus agree and refuse
 * buttons. convert fills the views and uses the binded value to choose whether the buttons or a
 * coloured state label appear. Taps on the two buttons are not handled here. They are passed to
 * the adapter's child-click listener, so the host screen decides what agreeing or refusing does.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.WaitBindedBean;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class WaitBindedAdapter extends BaseQuickAdapter<WaitBindedBean, BaseViewHolder> {


    public WaitBindedAdapter(int layoutResId, @Nullable List<WaitBindedBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, WaitBindedBean item) {
        // Each of the three handled binded values sets all three visibilities, so a recycled row
        // holding one of them shows no state left over from an earlier item.
        CircleImageView ivHead = helper.getView(R.id.iv_head);
        TextView tvName = helper.getView(R.id.tv_name);
        TextView tvNote = helper.getView(R.id.tv_note);
        TextView tvNoAgree = helper.getView(R.id.tv_no_agree);
        TextView tvAgree = helper.getView(R.id.tv_agree);
        TextView tvState = helper.getView(R.id.tv_state);
        // The avatar is loaded when the face URL is non-empty, and cleared otherwise.
        if (StringUtils.notEmpty(item.getFace())) {
            Glide.with(mContext).load(item.getFace()).into(ivHead);
        } else {
            Glide.with(mContext).load((String) null).into(ivHead);
        }
        // The name and remark are set as given, with no check for null or empty values.
        tvName.setText(item.getUname());
        tvNote.setText(item.getBind_remark());
        // Both ids must be registered on each bind for BaseQuickAdapter to report their clicks,
        // with the row's position, to the host.
        helper.addOnClickListener(R.id.tv_no_agree);
        helper.addOnClickListener(R.id.tv_agree);
        // A binded value of -1 means refused: the buttons are hidden and a red label is shown. 0
        // shows both buttons and hides the label. 1 hides the buttons and shows a grey label. Any
        // other value changes no visibility.
        switch (item.getBinded()) {
            case -1:
                tvAgree.setVisibility(View.GONE);
                tvNoAgree.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setTextColor(mContext.getResources().getColor(R.color.deep_red));
                tvState.setText("已拒绝");
                break;
            case 0:
                tvAgree.setVisibility(View.VISIBLE);
                tvNoAgree.setVisibility(View.VISIBLE);
                tvState.setVisibility(View.GONE);
                break;
            case 1:
                tvAgree.setVisibility(View.GONE);
                tvNoAgree.setVisibility(View.GONE);
                tvState.setVisibility(View.VISIBLE);
                tvState.setTextColor(mContext.getResources().getColor(R.color.text_grey));
                tvState.setText("已同意");
                break;
        }
    }
}
