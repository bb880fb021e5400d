/*
 * Shows the engineer's profile, meaning name, star rating and face image, cached in
 * SharedPreferences and refreshed from InfoPresenter. onResume fills the name and rating from the
 * cache and keeps star in a field. When the fragment becomes visible, onHiddenChanged reads the
 * cached phone and face, asks the presenter for fresh info and loads the cached face. showData
 * compares the server's star and first image with the star and face fields and writes changes back
 * to the cache, so it depends on both fields having been set by those callbacks first. The
 * remaining rows each open another activity.
 */
package com.dralenia.itmanager.ui.fragment;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.RatingBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.bumptech.glide.load.DataSource;
import com.bumptech.glide.load.engine.GlideException;
import com.bumptech.glide.request.RequestListener;
import com.bumptech.glide.request.target.Target;
import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.app.GlideApp;
import com.dralenia.itmanager.base.BaseFragment;
import com.dralenia.itmanager.bean.InfoBean;
import com.dralenia.itmanager.bean.PersonBean;
import com.dralenia.itmanager.presenter.InfoPresenter;
import com.dralenia.itmanager.presenter.contract.InfoContract;
import com.dralenia.itmanager.ui.activity.order.EvaluateActivity;
import com.dralenia.itmanager.ui.activity.person.AccountActivity;
import com.dralenia.itmanager.ui.activity.person.FeedbackActivity;
import com.dralenia.itmanager.ui.activity.person.MessActivity;
import com.dralenia.itmanager.ui.activity.person.SettingActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.widget.CircleImageView;

import io.reactivex.functions.Consumer;

import java.util.List;

public class PersonFragment extends BaseFragment<InfoPresenter> implements InfoContract.View {
    @BindView(R.id.rel_person)
    RelativeLayout rel_person;
    @BindView(R.id.rel_setting)
    RelativeLayout rel_setting;
    @BindView(R.id.rel_eva)
    RelativeLayout rel_eva;
    @BindView(R.id.rel_feed)
    RelativeLayout rel_feed;
    @BindView(R.id.rel_service)
    RelativeLayout rel_service;
    @BindView(R.id.rel_buss)
    RelativeLayout rel_buss;
    @BindView(R.id.rel_system)
    RelativeLayout rel_system;
    @BindView(R.id.txt_name)
    TextView txt_name;
    @BindView(R.id.img_face)
    CircleImageView img_face;
    @BindView(R.id.txt_star)
    TextView txt_star;
    @BindView(R.id.rating_bar)
    RatingBar ratingBar;
    /**
     * Cached face URL, set in onHiddenChanged and compared in showData against the server's first
     * image.
     */
    String face;
    String star;
    /**
     * Image list from the last response, kept in a field because the Glide listener reads its
     * first entry after the load finishes.
     */
    List<String> imgs;

    public static PersonFragment newInstance() {
        Bundle args = new Bundle();
        PersonFragment fragment = new PersonFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_person;
    }

    @Override
    protected void initEventAndData() {
        //初始化点击事件
        initClick();


    }

    @Override
    protected void initView(View view) {
        // mPresenter is created here; onHiddenChanged uses it to request the engineer's info.
        mPresenter = new InfoPresenter();
    }

    //重新获取信息
    @Override
    public void onResume() {
        super.onResume();
        String name = (String) SharedPreferencesHelper.get(_mActivity, "name", "");
        txt_name.setText(name);
         // star is kept in a field because showData compares the server's star against it.
         star = (String) SharedPreferencesHelper.get(_mActivity, "star", "");
        // An empty cached star leaves the rating bar and text as they are; a value that is not a
        // number is caught and also leaves them unchanged.
        if (!TextUtils.isEmpty(star)) {
            try {
                float rating = Float.parseFloat(star);
                ratingBar.setRating(rating);
                txt_star.setText(star);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        if (!hidden) {
            String phone = (String) SharedPreferencesHelper.get(_mActivity, "phone", "");
             face = (String) SharedPreferencesHelper.get(_mActivity, "face", "");
            // The info request goes out only when onHiddenChanged reports the fragment becoming
            // visible; showData handles the reply.
            mPresenter.getInfo(phone);
            // Only URLs starting with "http" get the access token appended as a query parameter.
            // Other values are handed to Glide unchanged; face itself stays the cached URL.
            String url = face;
            if (face.startsWith("http")) {
                url = face + "?access_token=" + GlobalToken.getToken();
            }
            // The default face icon is shown while loading and also if the load fails.
            GlideApp.with(_mActivity)
                    .load(url)
                    .placeholder(R.mipmap.icon_face)
                    .error(R.mipmap.icon_face)
                    .into(img_face);

        }
    }

    /**
     * Each row is wired once through an RxView click stream. The three feedback rows all open
     * FeedbackActivity and differ only in the title extra and a type of 1, 2 or 3.
     */
    private void initClick() {
        RxView.clicks(rel_person).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(_mActivity, AccountActivity.class));
            }
        });
        RxView.clicks(rel_setting).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(_mActivity, SettingActivity.class));
            }
        });
        RxView.clicks(rel_feed).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(_mActivity, FeedbackActivity.class);
                intent.putExtra("title", "意见反馈");
                intent.putExtra("type", "1");
                startActivity(intent);
            }
        });
        RxView.clicks(rel_service).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(_mActivity, FeedbackActivity.class);
                intent.putExtra("title", "服务反馈");
                intent.putExtra("type", "2");
                startActivity(intent);
            }
        });
        RxView.clicks(rel_buss).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                Intent intent = new Intent(_mActivity, FeedbackActivity.class);
                intent.putExtra("title", "商机反馈");
                intent.putExtra("type", "3");
                startActivity(intent);
            }

        });
        RxView.clicks(rel_eva).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(_mActivity, EvaluateActivity.class));
            }
        });
        RxView.clicks(rel_system).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                startActivity(new Intent(_mActivity, MessActivity.class));
            }
        });
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showData(PersonBean bean) {
        // Example: a cached star of "4.5" and a server star of "5" saves "5" to the cache, updates
        // the field and sets the rating bar to 5.0. An empty server star, or one equal to the
        // cached value, changes nothing. star is never null here once onResume has run, since it
        // reads the cache with an empty-string default.
        if (!TextUtils.isEmpty(bean.getData().getEngineerStar()) && !star.equals(bean.getData().getEngineerStar())) {
            SharedPreferencesHelper.put(_mActivity, "star", bean.getData().getEngineerStar());
            star = bean.getData().getEngineerStar();
            try {
                float rating = Float.parseFloat(star);
                ratingBar.setRating(rating);
                txt_star.setText(star);
            } catch (NumberFormatException e) {
                e.printStackTrace();
            }
        }
        // getData is read again here; the star check above already relies on it being non-null.
        InfoBean info =bean.getData();
        imgs=info.getEngineerImage();
        // The first server image is loaded only when it differs from the cached face, and it is
        // loaded without the access token that onHiddenChanged appends.
        if (imgs!=null&&imgs.size()>0&&!face.equals(imgs.get(0))) {
            GlideApp.with(this)
                    .load(imgs.get(0))
                    .listener(new RequestListener<Drawable>() {
                        @Override
                        public boolean onLoadFailed(@Nullable GlideException e, Object model, Target<Drawable> target, boolean isFirstResource) {
                            return false;
                        }

                        @Override
                        public boolean onResourceReady(Drawable resource, Object model, Target<Drawable> target, DataSource dataSource, boolean isFirstResource) {
                           SharedPreferencesHelper.put(_mActivity,"face",imgs.get(0));
                            return false;
                        }
                    })
                    .into(img_face);
        }
    }
}
