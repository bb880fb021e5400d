/*
 * Shows one knowledge-base article in a WebView, addressed by the "id" extra of the starting
 * intent. initEventAndData fills u_link from that extra and finds the views, then configures the
 * WebView and loads the address, but only while the network is connected and u_link is set. A
 * ProgressChromeClient then streams load progress into pb, which is hidden once loading reports
 * 100. The back row simply finishes the activity.
 */
package com.dralenia.itmanager.ui.activity.kb;

import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.SimpleActivity;
import com.dralenia.itmanager.utils.SystemUtil;

public class KbDetailActivity extends SimpleActivity {

    public static String titleName = "TitleName";
    public static String urlTo = "UrlTo";
    private WebView wv_userr_using_item_show;
    private ProgressBar pb;
    private String t_name;
    private String u_link;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;

    @Override
    protected int getLayout() {
        return R.layout.activity_html;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText("详情");
        // getExtra has to run before the check below because it is what sets u_link, and initView
        // has to run first because it looks up the WebView and pb that the next lines use.
        getExtra();
        initView();
        // When offline, the WebView is left unconfigured and nothing is loaded.
        if (SystemUtil.isNetworkConnected() && u_link!=null) {
            wv_userr_using_item_show.getSettings().setLayoutAlgorithm(
                    WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
            // A scale of 1, together with the wide viewport and overview mode set below, makes the
            // page open zoomed out to its full width.
            wv_userr_using_item_show.setInitialScale(1);
            wv_userr_using_item_show.getSettings().setJavaScriptEnabled(true);
            wv_userr_using_item_show.getSettings().setUseWideViewPort(true);
            wv_userr_using_item_show.getSettings().setLoadWithOverviewMode(true);
            wv_userr_using_item_show.getSettings().setDefaultTextEncodingName("utf-8");
            wv_userr_using_item_show.setScrollBarStyle(View.SCROLLBARS_OUTSIDE_OVERLAY);
            wv_userr_using_item_show.getSettings().setSupportZoom(true);
            wv_userr_using_item_show.getSettings().setDisplayZoomControls(true);//设置显示缩放控制
            wv_userr_using_item_show.getSettings().setBuiltInZoomControls(true);//设置内置的缩放控制
            wv_userr_using_item_show.setScrollbarFadingEnabled(true);
            // The client is attached before loadUrl so that the first progress callbacks already
            // reach pb.
            wv_userr_using_item_show.setWebChromeClient(new ProgressChromeClient());
            wv_userr_using_item_show.loadUrl(u_link);
        }
    }

    private void initView() {
        wv_userr_using_item_show = findViewById(R.id.wv_userr_using_item_show);
        pb = findViewById(R.id.pb);
        // A maximum of 100 matches the 0 to 100 range that WebView reports to onProgressChanged.
        pb.setMax(100);
        rel_back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
    }

    private void getExtra() {
        if (getIntent() != null) {
            String fromId = getIntent().getExtras().getString("id");
            // The id is appended to the query as it is, so a missing "id" value becomes the
            // literal text null through string concatenation.
            u_link = "http://www.kb-host.example:8094/article/detail?id="+fromId;
        }
    }

    /**
     * A WebChromeClient used only to forward load progress to pb.
     */
    private class ProgressChromeClient extends WebChromeClient {
        public void onProgressChanged(WebView view, int newProgress) {
            pb.setProgress(newProgress);
            // pb is hidden only on the final value: at 40 it shows 40 of 100 and stays visible.
            if (newProgress == 100) {
                pb.setVisibility(View.GONE);
            }
            super.onProgressChanged(view, newProgress);
        }
    }

}
