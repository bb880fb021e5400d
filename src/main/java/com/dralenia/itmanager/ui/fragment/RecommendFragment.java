/*
 * Loads a paged list of knowledge-base items through RecommendPresenter and shows them in a
 * RecyclerView with pull-to-refresh and load-more. Each request goes out with the page number and
 * the page size as strings. The presenter answers through showData or showError, and both branch
 * on the shared page counter to decide whether the list is replaced or extended. Tapping an item
 * raises its visit count on screen and opens KbDetailActivity with the item's id.
 */
package com.dralenia.itmanager.ui.fragment;

import android.content.Intent;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseFragment;
import com.dralenia.itmanager.bean.KbItemBean;
import com.dralenia.itmanager.bean.KbListBean;
import com.dralenia.itmanager.presenter.RecommendPresenter;
import com.dralenia.itmanager.presenter.contract.RecommendContract;
import com.dralenia.itmanager.ui.activity.kb.KbDetailActivity;
import com.dralenia.itmanager.ui.adapter.KbAdapter;
import com.dralenia.itmanager.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class RecommendFragment extends BaseFragment<RecommendPresenter> implements RecommendContract.View {

    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    KbAdapter adapter;
    @BindView(R.id.empty)
    EmptyLayout empty;

    /**
     * Page last asked for. Load-more raises it before the request, and showError lowers it again
     * when that request fails.
     */
    private  int page = 1;
    /**
     * Page size, sent as a string on every request.
     */
    private String rows = "10";

    /**
     * Page count parsed from each response. It starts at 0, and if a parse fails it keeps its
     * previous value.
     */
    private int totalPage = 0;
    /**
     * Gates load-more. showData sets it after comparing totalPage with page.
     */
    boolean isHasMore = true;
    boolean isHasRefresh = false;
    /**
     * List handed to the adapter when it is built. The item click handler reads items from it by
     * position.
     */
    List<KbItemBean> kList = new ArrayList<>();

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        // Must be set here, because initEventAndData calls mPresenter straight away.
        mPresenter = new RecommendPresenter();

    }

    @Override
    protected void initEventAndData() {
        // Asks for the first page as the literal "1"; page already holds 1.
        mPresenter.getRecommend("1",rows);

        adapter = new KbAdapter(kList);
        list.setLayoutManager(new LinearLayoutManager(_mActivity));
        list.setAdapter(adapter);

        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Resetting to 1 sends the answer into showData's replace branch rather than the
                // append branch.
                page = 1;
                mPresenter.getRecommend(page+"",rows);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                if (isHasMore) {
                    // Example: page is 1, so this asks for "2". If that request fails, showError
                    // sets page back to 1, and the next scroll to the end asks for "2" again.
                    page++;
                    mPresenter.getRecommend(page+"",rows);
                }


            }
        },list);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                KbItemBean bean = kList.get(position);
                try{
                    // A visit count that is not a number is left unchanged and only logged, and
                    // the detail screen still opens.
                    int times = Integer.parseInt(bean.getVisitTimes());
                    times++;
                    bean.setVisitTimes(times + "");
                    adapter.notifyItemChanged(position);
                } catch (NumberFormatException e) {
                    e.printStackTrace();
                }

                // The detail screen gets only the item id as the "id" extra.
                Intent intent = new Intent(mContext, KbDetailActivity.class);
                intent.putExtra("id", bean.getId());
                mContext.startActivity(intent);
            }
        });

    }

    @Override
    public void showData(KbListBean bean) {
        // A null or empty result stops the spinners, shows the empty layout and returns early.
        if (bean.getData() == null|| bean.getData().size() == 0) {
            refresh.setRefreshing(false);
            adapter.loadMoreEnd();
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Retry from the empty layout shows the loading state and asks for page 1
                    // again.
                    empty.setNoDataContent("暂无数据~");
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    page = 1;
                    mPresenter.getRecommend("1",rows);
                }
            });

            return;
        }
        // Data arrived, so the empty or error layout is hidden.
        empty.setVisibility(View.GONE);

        try{
            // A missing or non-numeric total keeps the old totalPage; at the start that is 0,
            // which turns load-more off.
            totalPage = Integer.parseInt(bean.getTotalPage());
        } catch (Exception e) {
            e.printStackTrace();
        }

        // Example: total "3". On page 2, load-more stays on; on page 3, it ends and is turned off.
        if (totalPage <= page) {
            isHasMore = false;

            adapter.loadMoreEnd();
            adapter.setEnableLoadMore(false);
        } else {
            isHasMore = true;

            adapter.setEnableLoadMore(true);
        }

        // A refresh or the first page replaces the content: setNewData when both isHasRefresh and
        // isHasMore are true, otherwise KbAdapter's refreshData.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            if (isHasRefresh && isHasMore) {
                adapter.setNewData(bean.getData());
            } else {
                adapter.refreshData(bean.getData());
            }
        } else {
            // Later pages are appended, and the load-more footer is told the request finished.
            adapter.addData(bean.getData());
            adapter.loadMoreComplete();
        }
    }

    @Override
    public void showError(String msg) {
        // Only a failed first page or refresh shows the error layout; a failed later page is asked
        // again the next time the end of the list is reached.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getRecommend("1", rows);
                }
            });
        } else {
            // Undoes the raise made in onLoadMoreRequested so the same page is asked for again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showInfoError(String msg) {

    }
}
