package doctor.wdklian.com.ui.adapter;

import android.support.annotation.Nullable;

import doctor.wdklian.com.bean.CommentOnMyBean;

import java.util.List;

/**
 * 评论我的: the same rows (item_comment_on_my) and the same reply (user_comments_to_me) as
 * WeiBaCommentOnMyAdapter.
 */
public class CommentOnMyAdapter extends WeiBaCommentOnMyAdapter {

    public CommentOnMyAdapter(int layoutResId, @Nullable List<CommentOnMyBean> data) {
        super(layoutResId, data);
    }
}
