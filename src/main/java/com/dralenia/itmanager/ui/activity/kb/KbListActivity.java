/*
 * Shows a paged list of knowledge-base items for the category passed as the "id" extra, titled
 * with the "name" extra. Every fetch goes through mPresenter.getData(page, rows, categoryId). The
 * results return through showData, or through showError on failure. Those callbacks share page,
 * totalPage and isHasMore with the refresh and load-more listeners. A pull-to-refresh resets to
 * page 1, load-more advances page before asking, and a failed load-more steps page back so the
 * same page can be asked for again.
 */
package com.dralenia.itmanager.ui.activity.kb;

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
import com.dralenia.itmanager.bean.KbItemBean;
import com.dralenia.itmanager.bean.KbListBean;
import com.dralenia.itmanager.presenter.KbPresenter;
import com.dralenia.itmanager.presenter.contract.KbContract;
import com.dralenia.itmanager.ui.adapter.KbAdapter;
import com.dralenia.itmanager.widget.EmptyLayout;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class KbListActivity extends BaseActivity<KbPresenter> implements KbContract.View {
    @BindView(R.id.rel_back)
    RelativeLayout rel_back;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.empty)
    EmptyLayout empty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list)
    RecyclerView list;
    String name;
    String categoryId;
    /**
     * page is the 1-based number of the page most recently requested. rows is the page size, kept
     * as a String because getData takes its arguments as strings.
     */
    private int page = 1;
    private String rows = "10";
    /**
     * totalPage starts at 0 and is replaced whenever a response carries a parsable page count.
     */
    private int totalPage = 0;//总页数
    /**
     * isHasMore is recomputed by showData and checked by the load-more listener before it asks for
     * another page.
     */
    boolean isHasMore = true;
    boolean isHasRefresh = false;
    KbAdapter adapter;
    List<KbItemBean> kList = new ArrayList<>();

    @Override
    protected int getLayout() {
        return R.layout.activity_list;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        categoryId = getIntent().getStringExtra("id");
        name = getIntent().getStringExtra("name");
        title.setText(name);
        RxView.clicks(rel_back)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });
        // The first request passes the literal "1", which matches the initial value of page.
        mPresenter.getData("1", rows, categoryId);
        adapter = new KbAdapter(kList);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getData(page + "", rows, categoryId);
                // Load-more is switched off while page 1 reloads, so a footer request cannot
                // append during the refresh. showData switches it back on when more pages remain.
                adapter.setEnableLoadMore(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isHasMore) {
                    // page is advanced before the call, and showError undoes this when the request
                    // fails.
                    page = page + 1;
                    mPresenter.getData(page + "", rows, categoryId);
                }
            }
        }, list);
    }


    @Override
    protected void initPresenter() {
        mPresenter = new KbPresenter();
    }

    @Override
    public void showError(String msg) {
        // The error view is shown only for a first-page or refresh failure; a failed load-more
        // leaves the list as it is and rolls page back so the same page is asked again.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getData("1", rows, categoryId);
                }
            });
        } else {
            // For example, if page 3 fails, page goes back to 2, and the next load-more asks for
            // page 3 again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showData(KbListBean bean) {
        // An empty or null result stops the spinners and shows the empty view in state 3; its retry
        // also restarts at page 1.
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
                    mPresenter.getData("1", rows, categoryId);

                }
            });
        } else {
            empty.setVisibility(View.GONE);
            try {
                // If the value does not parse, the exception is only printed and the previous
                // totalPage remains in effect.
                totalPage = Integer.parseInt(bean.getTotalPage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // Example with totalPage 3: page 1 or 2 keeps load-more on, and page 3 ends it. A
            // count of 0 (the initial value) ends paging as early as page 1.
            if (totalPage <= page) {
                isHasMore = false;
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                isHasMore = true;
                adapter.setEnableLoadMore(true);
            }

            // A refresh or a first-page answer replaces the list. Any other page is appended.
            if (refresh.isRefreshing() || page == 1) {
                refresh.setRefreshing(false);
                if (isHasRefresh && isHasMore) {
                    // setNewData is chosen only when both isHasRefresh and isHasMore hold;
                    // otherwise refreshData is used.
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.refreshData(bean.getData());
                }
            } else {
                adapter.addData(bean.getData());
                // Marks the current load-more as finished so the adapter can trigger the next one.
                adapter.loadMoreComplete();
            }
        }
    }

    @Override
    public void showInfoError(String msg) {

    }
}
