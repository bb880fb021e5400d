/*
 * Base for activities that pair with a presenter. onCreate inflates getLayout(), binds views, asks
 * the subclass for its presenter through initPresenter and attaches this view, registers with App,
 * tints the status bar, runs initEventAndData, and then subscribes to PushBean events on RxBus to
 * show a tip dialog. onDestroy undoes these steps in roughly reverse order.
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

/**
 * T is the presenter type; mPresenter is whatever initPresenter assigns, and it may stay null for
 * subclasses that need none.
 */
public abstract class BaseActivity<T extends BasePresenter> extends SupportActivity
        implements BaseView {

    protected T mPresenter;
    protected Activity mContext;
    private Unbinder unbinder;

    /**
     * Subscription to PushBean events, kept so onDestroy can dispose it.
     */
    Disposable disposable;


    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The layout must be set before ButterKnife.bind, because binding looks up views that
        // exist only once the layout is inflated.
        setContentView(getLayout());
        unbinder = ButterKnife.bind(this);
        mContext = this;
        // initPresenter must assign mPresenter before this check; if it leaves it null, no view is
        // attached here and onDestroy skips detachView as well.
        initPresenter();
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        App.getInstance().addActivity(this);

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            setTranslucentStatus(true);

        }
        changeTint(R.color.col_black);
        // Runs last among the setup steps, so subclasses can use bound views and an attached
        // presenter here.
        initEventAndData(savedInstanceState);

        // Every live activity holds its own subscription, so each one receives every PushBean; the
        // test below decides which one shows it.
        disposable = RxBus.getInstance().toObservable(PushBean.class)
                .subscribe(new Consumer<PushBean>() {
                    @Override
                    public void accept(PushBean pushBean) throws Exception {

                        // A tip is shown only when SystemUtil.isForeground is true for this
                        // activity's local class name and that name contains none of the five
                        // login activity simple names. The match is by substring, so any class
                        // name that contains LoginActivity, for example, is excluded too.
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
                    // Reaching this consumer ends the subscription under RxJava's rules, so this
                    // activity shows no further pushes after this one toast.
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        CustomToast.showToast(mContext, "出错啦");
                    }
                });
    }

    protected abstract void initEventAndData(Bundle savedInstanceState);

    protected abstract void initPresenter();

    /**
     * onCreate calls this with col_black; subclasses may call it again to recolor the status bar.
     */
    public void changeTint(int resId) {
        SystemBarTintManager tintManager = new SystemBarTintManager(this);
        tintManager.setStatusBarTintEnabled(true);
        tintManager.setStatusBarTintResource(resId);
    }

    protected abstract int getLayout();

    /**
     * Disposing first stops a push from opening a dialog on an activity that is being torn down;
     * unbind and removeActivity come after, and unbind assumes onCreate reached the bind call.
     */
    @Override
    protected void onDestroy() {
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
        App.getInstance().removeActivity(this);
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
