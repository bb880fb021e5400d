/*
 * Base for activities without a presenter. It repeats BaseActivity's setup of layout, view
 * binding, registration with App, status bar tint, subclass init, and the PushBean subscription
 * that shows a tip dialog, and it tears these down in onDestroy.
 */
package com.dralenia.itmanager.base;

import android.annotation.TargetApi;
import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.dralenia.itmanager.R;
import com.dralenia.itmanager.app.App;
import com.dralenia.itmanager.bean.PushBean;
import com.dralenia.itmanager.ui.activity.login.ChangeResultActivity;
import com.dralenia.itmanager.ui.activity.login.LoginActivity;
import com.dralenia.itmanager.ui.activity.login.ResetActivity;
import com.dralenia.itmanager.ui.activity.login.SplashActivity;
import com.dralenia.itmanager.ui.activity.login.ValidateActivity;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.utils.DialogUtil;
import com.dralenia.itmanager.utils.RxBus;
import com.dralenia.itmanager.utils.SystemBarTintManager;
import com.dralenia.itmanager.utils.SystemUtil;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import me.yokeyword.fragmentation.SupportActivity;

public abstract class SimpleActivity extends SupportActivity {
    protected Activity mContext;
    private Unbinder unbinder;

    Disposable disposable;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout comes first, because ButterKnife.bind needs the inflated views.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // Paired with removeActivity in onDestroy, so App's list holds this activity only between
        // those two calls.
        App.getInstance().addActivity(this);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);
        }
        changeTint(R.color.col_black);
        // Subclass setup runs after binding and before the push subscription exists.
        initEventAndData(savedInstanceState);

        // Each live instance subscribes separately and receives every PushBean; the filter below
        // picks the one that shows it.
        disposable = RxBus.getInstance().toObservable(PushBean.class)
                .subscribe(new Consumer<PushBean>() {
                    @Override
                    public void accept(PushBean pushBean) throws Exception {

                        // Same test as in BaseActivity: this class name must be in the foreground
                        // and must not contain any of the five login activity simple names as a
                        // substring.
                        if (SystemUtil.isForeground(mContext, mContext
                                .getLocalClassName()) && !mContext
                                .getLocalClassName()
                                .contains(LoginActivity.class.getSimpleName()) && !mContext
                                .getLocalClassName()
                                .contains(ChangeResultActivity.class.getSimpleName()) && !mContext
                                .getLocalClassName()
                                .contains(ResetActivity.class.getSimpleName()) && !mContext
                                .getLocalClassName()
                                .contains(SplashActivity.class.getSimpleName()) && !mContext
                                .getLocalClassName()
                                .contains(ValidateActivity.class.getSimpleName())) {
                            DialogUtil.showTip(mContext, pushBean.getId(), pushBean.getVisiting_remind());
                        }
                    }
                }, new Consumer<Throwable>() {
                    // After this error consumer runs, the stream is terminated, so later pushes
                    // open no dialog in this activity.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomToast.showToast(mContext, "出错啦");
                    }
                });
    }

    protected abstract void initEventAndData(Bundle savedInstanceState);

    /**
     * onCreate applies col_black; a subclass can call this later with another color resource.
     */
    public void changeTint(int resId) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(resId);
    }

    protected abstract int getLayout();

    /**
     * The subscription is disposed before super.onDestroy, so no tip dialog can open on a
     * finishing activity; here unbind follows removeActivity, the reverse of BaseActivity's order.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }

        super.onDestroy();
        App.getInstance().removeActivity(this);
        unbinder.unbind();
    }


    @TargetApi(Build.VERSION_CODES.KITKAT)
    private void setTranslucentStatus(boolean on) {
        Window win = getWindow();
        WindowManager.LayoutParams winParams = win.getAttributes();
        final int bits = WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS;
        if (on) {
            winParams.flags |= bits;
        } else {
            winParams.flags &= ~bits;
        }
        win.setAttributes(winParams);
    }

}
