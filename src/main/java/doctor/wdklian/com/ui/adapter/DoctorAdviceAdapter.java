/*
 * Fills one row per DoctorAdviceBean.DataBean with the doctor's face image, name, message content
 * and publish time. A missing face URL falls back to the bundled icon_default drawable. The
 * timestamp goes through DateUtil.stampToDate with a year-month-day hour:minute pattern.
 */
package doctor.wdklian.com.ui.adapter;

import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.DoctorAdviceBean;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public class DoctorAdviceAdapter extends BaseQuickAdapter<DoctorAdviceBean.DataBean,BaseViewHolder> {


    public DoctorAdviceAdapter(int layoutResId, @Nullable List<DoctorAdviceBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, DoctorAdviceBean.DataBean item) {
        CircleImageView ivIcon=helper.getView(R.id.icon_logo);
        TextView tvName=helper.getView(R.id.doctor_name);
        TextView tvTimer =helper.getView(R.id.send_time);
        TextView tvContent =helper.getView(R.id.send_content);
        // Loading a drawable in the empty case means a recycled row never keeps the previous
        // doctor's face.
        if(StringUtils.notEmpty(item.getFace())){
            Glide.with(mContext).load(item.getFace()).into(ivIcon);
        }else {
            Glide.with(mContext).load(R.drawable.icon_default).into(ivIcon);
        }
        tvName.setText(item.getDoctor_name());
        tvContent.setText(item.getContent());
        tvTimer.setText(DateUtil.stampToDate(item.getPublish_time(),"yyyy年MM月dd日 HH:mm"));

    }
}
