/*
 * Renders a chat thread of LeaveMessageBean.DataBean items and picks a send layout or an accept
 * layout from each item's type code. Every row gets the message text, a formatted creation time
 * and a click hook on the voice icon. The msg_type field then decides which of the text bubble,
 * image bubble and voice controls stay visible. Taps on the voice icon reach whatever item-child
 * click listener the owner registers on the adapter.
 */
package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.chad.library.adapter.base.BaseMultiItemQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;

import de.hdodenhof.circleimageview.CircleImageView;

import doctor.wdklian.com.R;
import doctor.wdklian.com.bean.LeaveMessageBean;
import doctor.wdklian.com.custom.BubbleImageView;
import doctor.wdklian.com.custom.GifTextView;
import doctor.wdklian.com.util.DateUtil;
import doctor.wdklian.com.util.StringUtils;

import java.util.List;

public class DoctorMessageAdapter extends BaseMultiItemQuickAdapter<LeaveMessageBean.DataBean, BaseViewHolder> {


    public DoctorMessageAdapter(@Nullable List<LeaveMessageBean.DataBean> data) {
        super(data);
        // Types must be registered before any row is created, because BaseMultiItemQuickAdapter
        // inflates each row by looking up the item's type among these registrations.
        addItem();
    }

    public void addItem() {

        // Type 1 maps to item_chat_send and type 2 to item_chat_accept; an item that reports any
        // other type has no registered layout.
        addItemType(1, R.layout.item_chat_send);
        addItemType(2,R.layout.item_chat_accept);

    }

    @Override
    protected void convert(BaseViewHolder helper, LeaveMessageBean.DataBean item) {
        helper.setText(R.id.chat_item_content_text, item.getMsg_text())
                .setText(R.id.chat_item_date, DateUtil.stampToDate(item.getCreate_time(),"yyyy-MM-dd HH:mm:ss"))
                .addOnClickListener(R.id.chat_item_voice);

        GifTextView contentText = helper.getView(R.id.chat_item_content_text);
        ImageView voiceImage = helper.getView(R.id.chat_item_voice);
        CircleImageView header = helper.getView(R.id.chat_item_header);
        TextView voiceText = helper.getView(R.id.chat_item_voice_time);
        BubbleImageView contentImage = helper.getView(R.id.chat_item_content_image);
        LinearLayout  chatItemLayoutContent=helper.getView(R.id.chat_item_layout_content);
        // These defaults reset a recycled row before the type switch below. For a msg_type other
        // than TEXT, IMAGE or VOICE they stand as set here: the text shows and the voice icon and
        // duration stay hidden.
        contentText.setVisibility(View.VISIBLE);
        voiceImage.setVisibility(View.GONE);
        voiceText.setVisibility(View.GONE);
        // The image and the header are loaded when their URL is non-empty, and cleared otherwise.
        if(StringUtils.notEmpty(item.getMsg_image_src())){
            Glide.with(mContext).load(item.getMsg_image_src()).into(contentImage);
        }else{
            Glide.with(mContext).load((String) null).into(contentImage);
        }
        if(StringUtils.notEmpty(item.getFrom_face())){
            Glide.with(mContext).load(item.getFrom_face()).into(header);
        }else{
            Glide.with(mContext).load((String) null).into(header);
        }
        String type=item.getMsg_type();
        // Putting the constant first means a null msg_type matches no branch instead of throwing.
        if("TEXT".equals(type)){
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
        }else if("IMAGE".equals(type)){
            chatItemLayoutContent.setVisibility(View.GONE);
            contentImage.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.GONE);
            contentText.setVisibility(View.GONE);
        }else if("VOICE".equals(type)){
            chatItemLayoutContent.setVisibility(View.VISIBLE);
            voiceImage.setVisibility(View.VISIBLE);
            voiceText.setVisibility(View.VISIBLE);
            contentText.setVisibility(View.GONE);
            contentImage.setVisibility(View.GONE);
        }

    }
}
