/*
 * Collects free-text feedback and posts it through the presenter, together with the cached user
 * name and a type taken from the launching intent. The screen title also comes from the intent, so
 * one activity serves several feedback kinds. Submitting shows a progress dialog, and every
 * presenter callback dismisses it; on success the screen toasts and closes.
 */
package com.dralenia.itmanager.ui.activity.person;

import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.presenter.FeedbackPresenter;
import com.dralenia.itmanager.presenter.contract.FeedbackContract;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.utils.ShowDialog;
import com.dralenia.itmanager.widget.ContainsEmojiEditText;

import io.reactivex.functions.Consumer;

public class FeedbackActivity extends BaseActivity<FeedbackPresenter> implements FeedbackContract.View {

    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.edt_content)
    ContainsEmojiEditText edt_content;
    @BindView(R.id.txt_commit)
    TextView txt_commit;
    String name;
    String txt_title;
    String type;

    @Override
    protected int getLayout() {
        return R.layout.activity_feedback;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new FeedbackPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // Either extra may be absent. getStringExtra then returns null, so the title shows nothing
        // and type is passed on as null.
        txt_title = getIntent().getStringExtra("title");
        type = getIntent().getStringExtra("type");
        title.setText(txt_title);

        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        name = (String) SharedPreferencesHelper.get(this, "name", "");
        // Without a cached name the submit button never gets a click handler, so after this toast,
        // taps on it do nothing.
        if (TextUtils.isEmpty(name)) {
            CustomToast.showToast(this, "缺失用户名请重新登录");
        } else {
            RxView.clicks(txt_commit)
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            // The text is trimmed before the checks, so whitespace-only input
                            // counts as empty. Length is measured on the trimmed text: 500
                            // characters pass and 501 are rejected.
                            String message = edt_content.getText().toString().trim();
                            if (TextUtils.isEmpty(message)) {
                                CustomToast.showToast(FeedbackActivity.this, "反馈内容不能为空");
                            } else if(message.length()>500){
                                CustomToast.showToast(FeedbackActivity.this, "最多输入500字");
                            }else {
                                // The dialog must be shown before posting, because showError,
                                // showInfoError and showResult each dismiss it.
                                ShowDialog.showDialog("正在上传中", FeedbackActivity.this);
                                mPresenter.postContent(message, name,type);
                            }
                        }
                    });
        }
    }

    @Override
    public void showError(String msg) {
        ShowDialog.dismiss();
        CustomToast.showToast(this, msg);
    }

    @Override
    public void showInfoError(String msg) {
        ShowDialog.dismiss();
        CustomToast.showToast(this, msg);
    }

    @Override
    public void showResult(ResponeBean bean) {
        ShowDialog.dismiss();
        Toast.makeText(this, "反馈成功", Toast.LENGTH_SHORT).show();
        finish();
    }
}
