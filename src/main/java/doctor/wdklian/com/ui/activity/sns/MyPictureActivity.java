/*
 * Shows the photo list passed in the launching intent under "photoBeans" in a two-column vertical
 * staggered grid. It sends no requests, and its only action is closing on the back arrow.
 */
package doctor.wdklian.com.ui.activity.sns;

import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;
import doctor.wdklian.com.bean.ModelUserBean;
import doctor.wdklian.com.bean.MyAttentionBean;
import doctor.wdklian.com.ui.adapter.MyAttentionAdapter;
import doctor.wdklian.com.ui.adapter.MyPicAdapter;

import java.util.ArrayList;
import java.util.List;

public class MyPictureActivity extends BaseActivity {

    @BindView(R.id.titlebar_left)
    ImageView titlebarLeft;
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.tv_right)
    TextView tvRight;
    @BindView(R.id.img_right1)
    ImageView imgRight1;
    @BindView(R.id.img_right2)
    ImageView imgRight2;
    @BindView(R.id.title_line)
    TextView titleLine;
    @BindView(R.id.title_bar)
    LinearLayout titleBar;
    @BindView(R.id.rl_rt)
    RecyclerView rlRt;

    List<MyAttentionBean> weibaPostBeansbig = new ArrayList<>();

    MyAttentionAdapter allWeiBaAdapter;

    MyPicAdapter myPicAdapter;

    /**
     * This screen makes no requests, so no presenter and no view are supplied.
     */
    @Override
    public BasePresenter createPresenter() {
        return null;
    }

    @Override
    public BaseView createView() {
        return null;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_my_pic;
    }

    /**
     * Replaced in init by the list taken from the intent; the empty list is only the initial
     * value.
     */
    private List<ModelUserBean.PhotoBean> photoBeans = new ArrayList<>();

    @Override
    public void init() {
        titlebarTitle.setText("相册");

        // Unchecked cast: the sender must store a serializable List of PhotoBean under this key.
        photoBeans = (List<ModelUserBean.PhotoBean>) getIntent().getSerializableExtra("photoBeans");

        myPicAdapter = new MyPicAdapter(R.layout.item_pic, photoBeans);
        rlRt.setAdapter(myPicAdapter);
        // Tells RecyclerView that item changes do not alter its own size, so it can skip relayout
        // of itself when items change.
        rlRt.setHasFixedSize(true);
        // Span count 2 lays the photos out in two columns that scroll vertically.
        StaggeredGridLayoutManager volunteerLayoutManager = new StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL);
        rlRt.setLayoutManager(volunteerLayoutManager);

        // The adapter was built over this list, so a refresh is requested only when it has items;
        // an empty list just shows nothing.
        if (photoBeans.size() > 0) {
            myPicAdapter.notifyDataSetChanged();
        }
    }

    /**
     * The back arrow closes the screen.
     */
    @OnClick(R.id.titlebar_left)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.titlebar_left:
                finish();
                break;
        }
    }
}
