/*
 * A confirmation screen that sets its title from the change_success string and closes itself when
 * either the back area or the txt_reset view is tapped.
 */
package com.dralenia.itmanager.ui.activity.login;

import android.os.Bundle;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.SimpleActivity;

import io.reactivex.functions.Consumer;

public class ChangeResultActivity extends SimpleActivity {
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    /**
     * The txt_reset view is held in the field named login; tapping it only finishes this screen,
     * the same as the back area.
     */
    @BindView(R.id.txt_reset)
    TextView login;
    @BindView(R.id.title)
    TextView title;
    @BindString(R.string.change_success)
    String result;

    @Override
    protected int getLayout() {
        return R.layout.activity_change_result;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(result);
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        RxView.clicks(login).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
    }
}
