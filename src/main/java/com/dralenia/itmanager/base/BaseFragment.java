/*
 * Base for the tab fragments. onCreateView inflates getLayoutId(), binds the views, lets initView
 * assign the presenter and attaches this view to it; onViewCreated then runs initEventAndData.
 * onDestroyView detaches the presenter and unbinds.
 */
package com.dralenia.itmanager.base;

import android.content.Context;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import me.yokeyword.fragmentation.SupportFragment;

/**
 * T is the presenter type; initView assigns mPresenter, which may stay null for fragments that
 * need none.
 */
public abstract class BaseFragment<T extends BasePresenter> extends SupportFragment
        implements BaseView {

    protected T mPresenter;
    protected Context mContext;
    private Unbinder unbinder;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        mContext = context;
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container,
                             @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(getLayoutId(), container, false);
        unbinder = ButterKnife.bind(this, view);
        // initView sets mPresenter, so the view is attached after it.
        initView(view);
        if (mPresenter != null) {
            mPresenter.attachView(this);
        }
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Runs once the view exists, so subclasses can use bound views and the presenter here.
        initEventAndData();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        if (mPresenter != null) {
            mPresenter.detachView();
        }
        unbinder.unbind();
    }

    protected abstract int getLayoutId();

    protected abstract void initView(View view);

    protected abstract void initEventAndData();
}
