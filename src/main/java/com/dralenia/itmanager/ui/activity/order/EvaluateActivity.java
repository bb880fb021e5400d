/*
 * Shows a paged list of evaluations, ten rows per request, with pull-to-refresh and load-more at
 * the list end. initEventAndData requests page 1 and wires the back button, the refresh gesture
 * and the load-more listener. showData and showError receive the results and read the shared page,
 * totalPage and refresh state to choose between appending, replacing, or showing the empty or
 * error layout. page rises before each load-more request and falls again when that request fails.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.EvaluateBean;
import com.dralenia.itmanager.bean.ListEvaluate;
import com.dralenia.itmanager.presenter.EvaPresenter;
import com.dralenia.itmanager.presenter.contract.EvaContract;
import com.dralenia.itmanager.ui.adapter.OverAdapter;
import com.dralenia.itmanager.widget.EmptyLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class EvaluateActivity extends BaseActivity<EvaPresenter> implements EvaContract.EvaView {
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.empty)
    EmptyLayout empty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindString(R.string.evaluate)
    String txt_title;
    /**
     * One-based index of the page last requested, sent as a string; refresh and retry set it to 1.
     */
    private int page = 1;
    /**
     * Page size, kept as a string because getEvaList takes its paging arguments as strings.
     */
    private String rows = "10";
    /**
     * Stays 0 until a reply parses; a failed parse keeps the previous value, and a value of 0 ends
     * paging at once through totalPage <= page.
     */
    private int totalPage = 0;
    /**
     * Gates the load-more listener: while false, reaching the list end sends no request.
     */
    boolean isHasMore = true;
    boolean isHasRefresh = false;


    OverAdapter adapter;
    List<EvaluateBean> eList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initPresenter() {
        mPresenter = new EvaPresenter();
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(txt_title);
        // Asks for "1", the same page that page starts at.
        mPresenter.getEvaList("1", rows);
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });
        adapter = new OverAdapter(eList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getEvaList(page + "", rows);
                // Turns load-more off so reaching the list end cannot request a later page while
                // the page-1 reply is pending; showData turns it back on when more pages exist.
                adapter.setEnableLoadMore(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isHasMore) {
                    // Raised before the request so showData sees the page that was asked for.
                    page++;
                    mPresenter.getEvaList(page + "", rows);
                }

            }
        }, list);
    }

    //显示数据
    @Override
    public void showData(ListEvaluate bean) {
        if (bean.getData() != null && bean.getData().size() != 0) {
            empty.setVisibility(View.GONE);
            try {
                // Example: with totalPage "3", a reply for page 3 gives 3 <= 3 and ends paging,
                // while a reply for page 2 keeps it on.
                totalPage = Integer.parseInt(bean.getTotalPage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (totalPage <= page) {
                isHasMore = false;
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                isHasMore = true;
                adapter.setEnableLoadMore(true);
            }
            // Only a load-more reply (no refresh running and page above 1) is appended; a first
            // load or refresh replaces the rows and stops the spinner.
            if (!refresh.isRefreshing() && page != 1) {
                adapter.addData(bean.getData());
                adapter.loadMoreComplete();
            } else {
                refresh.setRefreshing(false);
                if (isHasRefresh && isHasMore) {
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.refreshData(bean.getData());
                }
            }
        } else {
            // An empty answer ends the refresh spinner and the paging.
            refresh.setRefreshing(false);
            adapter.loadMoreEnd();
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setNoDataContent("暂无数据~");
                    // The click shows the loading state and restarts from page 1.
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    page = 1;
                    mPresenter.getEvaList("1", rows);
                }
            });
        }
    }

    /**
     * Ignores the message; nothing on screen changes.
     */
    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showError(String msg) {
        // Errors while loading a later page leave the current list as it is and ask that page again
        // at the next scroll to the end; only the first page or a refresh shows the error layout.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getEvaList("1", rows);
                }
            });

        } else {
            // Example: a failed request for page 3 sets page back to 2, so the next load-more asks
            // for 3 again.
            page--;
            adapter.loadMoreFail();
        }
    }
}
