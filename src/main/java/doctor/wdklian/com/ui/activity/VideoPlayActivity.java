/*
 * Opens a video address in a WebView. show puts the address into the intent, and init loads it
 * once the views are bound. The screen has no presenter or MVP view, so both factory methods
 * return null.
 */
package doctor.wdklian.com.ui.activity;

import android.content.Context;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import doctor.wdklian.com.R;
import doctor.wdklian.com.base.BaseActivity;
import doctor.wdklian.com.base.BasePresenter;
import doctor.wdklian.com.base.BaseView;

/**
 * Plays the video of a post. Started through show(context, url); the address comes in the "url"
 * extra.
 */
public class VideoPlayActivity extends BaseActivity {
    @BindView(R.id.titlebar_title)
    TextView titlebarTitle;
    @BindView(R.id.webView)
    WebView webView;

    public static void show(Context context, String url) {
        Intent intent = new Intent(context, VideoPlayActivity.class);
        intent.putExtra("url", url);
        context.startActivity(intent);
    }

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
        return R.layout.activity_video_play;
    }

    @Override
    public void init() {
        titlebarTitle.setText("视频");
        // Loaded once, when the screen starts. The back arrow only finishes the screen.
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    @OnClick(R.id.titlebar_left)
    public void onClick() {
        finish();
    }
}
