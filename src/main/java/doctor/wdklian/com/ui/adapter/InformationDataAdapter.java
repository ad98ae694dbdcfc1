/*
 * Lists information items with a picture, subject and abstract, where the picture field may arrive
 * as a plain string or as another value such as a list. convert picks the image to load from that
 * field. A tap opens InformationWebViewActivity with the item's URL, subject and id.
 */
package doctor.wdklian.com.ui.adapter;

import android.content.Intent;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.shehuan.niv.NiceImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.InformationDataBean;
import doctor.wdklian.com.ui.activity.sns.InformationWebViewActivity;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class InformationDataAdapter extends BaseQuickAdapter<InformationDataBean.DataBean, BaseViewHolder> {
    public InformationDataAdapter(int layoutResId, @Nullable List<InformationDataBean.DataBean> data) {
        super(layoutResId, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, InformationDataBean.DataBean item) {

        final InformationDataBean.DataBean entity = item;

        NiceImageView ivHead = (NiceImageView) helper.getView(R.id.iv_head);
        TextView tvName = (TextView) helper.getView(R.id.tv_name);
        TextView tvBz = (TextView) helper.getView(R.id.tv_bz);

        // A null or empty image clears the view.
        if(entity.getImage()!=null){
            // A string is used directly as a single image URL, except that the literal "[]" counts
            // as no image.
            if(entity.getImage() instanceof String){
                if(StringUtils.notEmpty((String)entity.getImage())&&!"[]".equals((String)entity.getImage())){
                    Glide.with(mContext).load(entity.getImage()).into(ivHead);
                }else{
                    Glide.with(mContext).load((String) null).into(ivHead);
                }
            }else{

                // Any other type is converted to JSON text and read back as a list of strings, and
                // only the first entry is shown; e.g. a value holding "a.jpg" and "b.jpg" loads
                // a.jpg.
                List<String> list = JSONArray.parseArray(JSON.toJSONString(entity.getImage()), String.class);
                if(list!=null&&list.size()>0){
                    Glide.with(mContext).load(list.get(0)).into(ivHead);
                }else{
                    Glide.with(mContext).load((String) null).into(ivHead);
                }
            }


        }else{
            Glide.with(mContext).load((String) null).into(ivHead);
        }

        tvName.setText(entity.getSubject());
        // The abstract goes on the line under the subject.
        tvBz.setText(entity.getAbstractX());

        helper.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Read at tap time from the item captured when the row was bound.
                String url = entity.getUrl();
                String title = entity.getSubject();

                Intent intent = new Intent(mContext, InformationWebViewActivity.class);
                intent.putExtra("url", url);
                intent.putExtra("title", title);
                intent.putExtra("id", entity.getId());
                mContext.startActivity(intent);
            }
        });
    }
}
