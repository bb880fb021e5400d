/*
 * Shows a completion screen with a fixed title, where both the back control and the return control
 * close the activity.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.SimpleActivity;

import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class ResultActivity extends SimpleActivity {
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.txt_return)
    TextView txt_return;
    @BindView(R.id.txt_message)
    TextView message;

    @Override
    protected int getLayout() {
        return R.layout.activity_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // The title text is fixed here rather than read from resources.
        title.setText("服务完成");
        // The back control closes the screen on every click, with no throttling.
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        // throttleFirst passes the first click and drops any further clicks for the next 2
        // seconds, so rapid taps reach finish once per window.
        RxView.clicks(txt_return).throttleFirst(2, TimeUnit.SECONDS).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }
}
