/*
 * Lists system messages page by page, with pull-to-refresh and load-more. Pages are requested from
 * the presenter with a fixed size of 10 rows. page tracks the last page asked for, and showData
 * compares it with the server's total page count to decide whether more pages exist. Refresh and
 * empty-state retries ask for page 1, while load-more increments page first. Errors on the first
 * page or during a refresh switch to the empty layout with a retry tap; errors on later pages only
 * fail the load-more footer.
 */
package com.dralenia.itmanager.ui.activity.person;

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
import com.dralenia.itmanager.bean.ListMessage;
import com.dralenia.itmanager.bean.MessageBean;
import com.dralenia.itmanager.presenter.MessPresenter;
import com.dralenia.itmanager.presenter.contract.MessContract;
import com.dralenia.itmanager.ui.adapter.MessAdapter;
import com.dralenia.itmanager.widget.EmptyLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class MessActivity extends BaseActivity<MessPresenter> implements MessContract.View {

    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.empty)
    EmptyLayout empty;

    @BindString(R.string.person_system)
    String txt_title;

    MessAdapter adapter;
    /**
     * 1-based index of the last page requested. showData and showError read it to tell a
     * first-page response from a load-more response.
     */
    private int page = 1;
    private String rows = "10";
    /**
     * Stays 0 until a response with a parseable total page count arrives.
     */
    private int totalPage = 0;
    boolean isHasMore = true; // 是否有下一页
    /**
     * Together with isHasMore, this flag chooses between setNewData and refreshData for first-page
     * results.
     */
    boolean isHasRefresh = false;
    List<MessageBean> eList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_mess;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText(txt_title);
        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });

        // The first page is requested as soon as the screen opens, while page already holds 1.
        mPresenter.getListMess("1", rows);
        adapter = new MessAdapter(eList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getListMess("1", rows);
                // Load-more is switched off during a refresh, so reaching the bottom cannot fire a
                // second request. showData turns it back on when more pages exist.
                adapter.setEnableLoadMore(false);

            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isHasMore) {
                    // page goes up before the request and is rolled back if the request fails.
                    page++;
                    mPresenter.getListMess(page + "", rows);
                }

            }
        }, list);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new MessPresenter();
    }

    @Override
    public void showData(ListMessage bean) {
        // An empty or missing list stops the spinners and shows error type 3; a tap switches to the
        // no-data text with type 2 and reloads the first page.
        if (bean.getData() == null || bean.getData().size() == 0) {
            refresh.setRefreshing(false);
            adapter.loadMoreEnd();
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.setNoDataContent("暂无数据~");
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    page = 1;
                    mPresenter.getListMess("1", rows);
                }
            });
        } else {
            empty.setVisibility(View.GONE);
            try {
                // If parsing fails, totalPage keeps its previous value (0 on the first response).
                // That makes totalPage <= page true and ends load-more.
                totalPage = Integer.parseInt(bean.getTotalPage());
            } catch (Exception ex) {
                ex.printStackTrace();
            }
            // Example: with totalPage 3, pages 1 and 2 leave load-more enabled. When page reaches
            // 3, isHasMore becomes false and the footer shows its end state.
            if (totalPage <= page) {
                isHasMore = false;
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                isHasMore = true;
                adapter.setEnableLoadMore(true);
            }
            // A response counts as first-page data when a refresh is running or page is 1. Any
            // other response is appended to the current list, and the load-more footer is marked
            // complete.
            if (refresh.isRefreshing() || page == 1) { //刷新出来的数据
                refresh.setRefreshing(false);
                if (isHasRefresh && isHasMore) {
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.refreshData(bean.getData());
                }
            } else {
                adapter.addData(bean.getData());
                adapter.loadMoreComplete();
            }

        }
    }

    @Override
    public void showError(String msg) {
        // Errors are only shown during a refresh or on the first page; a failed load-more rolls the
        // page back so the same page is asked again.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getListMess("1", rows);
                }
            });
        } else {
            page--;
            adapter.loadMoreFail();
        }

    }

    @Override
    public void showInfoError(String msg) {

    }
}
