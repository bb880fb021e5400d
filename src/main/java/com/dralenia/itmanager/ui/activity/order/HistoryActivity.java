/*
 * Shows the repair history for one order as a paged list, ten rows per request, with
 * pull-to-refresh and load-more at the list end. The order id comes from the launching intent, and
 * every request passes it to HistoryPresenter together with the page and row count. showList and
 * showError receive the results and read the shared page, totalPage and refresh state to append
 * rows, replace them, or show the empty or error layout. page rises before each load-more request
 * and falls again when that request fails.
 */
package com.dralenia.itmanager.ui.activity.order;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.HistoryBean;
import com.dralenia.itmanager.bean.ListHistory;
import com.dralenia.itmanager.presenter.HistoryPresenter;
import com.dralenia.itmanager.presenter.contract.HistoryContract;
import com.dralenia.itmanager.ui.adapter.HisAdapter;
import com.dralenia.itmanager.widget.EmptyLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class HistoryActivity extends BaseActivity<HistoryPresenter> implements HistoryContract.View {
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

    /**
     * One-based index of the page last requested; refresh and the empty-layout retry set it to 1.
     */
    private int page = 1;
    private String rows = "10";
    /**
     * Stays 0 until a reply parses; if parsing fails the old value is kept, and with 0 the check
     * totalPage <= page stops paging.
     */
    private int totalPage = 0;
    /**
     * While false, the load-more listener sends no request.
     */
    boolean isHasMore = true;
    boolean isHasRefresh = false;
    /**
     * Read once from the "orderId" intent extra; it is null when the extra is missing, and that
     * null is passed to every request.
     */
    String orderId;

    HisAdapter adapter;
    List<HistoryBean> elist = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        title.setText("维修历史");
        // orderId must be read before the first request, because the request uses it.
        orderId = getIntent().getStringExtra("orderId");
        mPresenter.getList(orderId, "1", rows);
        RxView.clicks(rel_back).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

        adapter = new HisAdapter(elist);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getList(orderId, page + "", rows);
                // Disables load-more while the page-1 reply is pending; showList enables it again
                // when more pages exist.
                adapter.setEnableLoadMore(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isHasMore) {
                    // Raised before the request so showList compares totalPage with the page that
                    // was asked for.
                    page++;
                    mPresenter.getList(orderId, page + "", rows);
                }

            }
        }, list);


    }

    @Override
    protected void initPresenter() {
        mPresenter = new HistoryPresenter();
    }

    @Override
    public void showList(ListHistory bean) {
        if (bean.getData() != null && bean.getData().size() != 0) {
            empty.setVisibility(View.GONE);
            try {
                // Example: totalPage "2" with page 2 ends paging; with page 1, paging stays on.
                totalPage = Integer.parseInt(bean.getTotalPage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            if (totalPage <= page) {
                isHasMore = false;
                adapter.loadMoreEnd();
            } else {
                isHasMore = true;
            }
            // A single call that matches load-more to isHasMore, which also re-enables it after a
            // refresh disabled it.
            adapter.setEnableLoadMore(isHasMore);
            // A reply is appended only when no refresh is running and page is above 1; otherwise
            // it replaces the list and stops the spinner.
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
            // With no data, the refresh spinner and the paging end, and the empty layout's click
            // retries from page 1 for the same orderId.
            refresh.setRefreshing(false);
            adapter.loadMoreEnd();
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setNoDataContent("暂无数据~");
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    page = 1;
                    mPresenter.getList(orderId,  "1", rows);
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // A failed later page keeps the rows already shown and is asked again at the next scroll to
        // the end; only first-page or refresh failures replace them with the error layout.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getList(orderId,  "1", rows);
                }
            });

        } else {
            // Example: a failed request for page 4 sets page back to 3, so the next scroll to the
            // end asks for 4 again.
            page--;
            adapter.loadMoreFail();
        }
    }

    /**
     * Ignores the message; the screen stays as it is.
     */
    @Override
    public void showInfoError(String msg) {

    }
}
