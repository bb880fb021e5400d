/*
 * Shows one category's knowledge-base items as a paged list with pull-to-refresh, loaded by
 * KbPresenter. The category id comes from the arguments set by newInstance. An empty id or "-1"
 * only puts a message in the empty layout and sends no request. Otherwise page 1 is requested, and
 * each answer reaches showData or showError, which use page, totalPage and the refresh state to
 * replace the list, append to it, or stop load-more. Tapping an item raises its visit count
 * locally and opens KbDetailActivity with its id.
 */
package com.dralenia.itmanager.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseFragment;
import com.dralenia.itmanager.bean.KbItemBean;
import com.dralenia.itmanager.bean.KbListBean;
import com.dralenia.itmanager.presenter.KbPresenter;
import com.dralenia.itmanager.presenter.contract.KbContract;
import com.dralenia.itmanager.ui.activity.kb.KbDetailActivity;
import com.dralenia.itmanager.ui.adapter.KbAdapter;
import com.dralenia.itmanager.widget.EmptyLayout;

import java.util.ArrayList;
import java.util.List;

public class ListFragment extends BaseFragment<KbPresenter>implements KbContract.View{


    @BindView(R.id.list)
    RecyclerView list;

    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;

    @BindView(R.id.empty)
    EmptyLayout empty;
    /**
     * 页码
     */
    private int page = 1;
    /**
     * 行数
     */
    private String rows = "10";
    /**
     * 总页数
     */
    private int totalPage = 0;

    KbAdapter adapter;


    String categoryId;

    /**
     * Gates load-more requests; showData sets it from totalPage.
     */
    boolean isHasMore = true;
    boolean isHasRefresh = false;

    /**
     * Item clicks read from this list by adapter position.
     */
    List<KbItemBean> kList = new ArrayList<>();

    public static ListFragment newInstance(String categoryId){
        Bundle args = new Bundle();
        ListFragment fragment = new ListFragment();
        // The id is stored under "param", which initEventAndData reads back.
        args.putString("param",categoryId);
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_list;
    }

    @Override
    protected void initView(View view) {
        mPresenter = new KbPresenter();

    }

    @Override
    protected void initEventAndData() {
        categoryId = getArguments().getString("param");
        if (TextUtils.isEmpty(categoryId)){
            empty.setNoDataContent("出错啦");
        }else if (categoryId.equals("-1")){
            empty.setNoDataContent("id缺失");
        }else {
            // The literal "1" matches page's starting value.
            mPresenter.getData("1",rows,categoryId);
            adapter = new KbAdapter(kList);
            list.setLayoutManager(new LinearLayoutManager(_mActivity));
            list.setAdapter(adapter);
            refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
                @Override
                public void onRefresh() {
                    page = 1;
                    mPresenter.getData(String.valueOf(page), rows,categoryId);
                    // Load-more is switched off during a refresh; showData turns it back on when
                    // more pages remain.
                    adapter.setEnableLoadMore(false);
                }
            });

            adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
                @Override
                public void onLoadMoreRequested() {
                    if (isHasMore) {
                        // page goes up before the request; a failed load-more takes it back.
                        page++;
                        mPresenter.getData(String.valueOf(page),rows,categoryId);
                    }
                }
            },list);

            adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
                @Override
                public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                    KbItemBean bean = kList.get(position);
                    try{
                        // The visit count is a string, so "7" becomes "8". A non-numeric value is
                        // left as it is, and the detail screen still opens.
                        int visitTimes = Integer.parseInt(bean.getVisitTimes());
                        bean.setVisitTimes(""+(visitTimes+1));
                        adapter.notifyItemChanged(position);
                    }catch (NumberFormatException e){
                        e.printStackTrace();
                    }
                    Intent intent = new Intent(mContext, KbDetailActivity.class);
                    intent.putExtra("id",bean.getId());
                    mContext.startActivity(intent);
                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        // The error view is shown only for a refresh or the first page; a failed load-more leaves
        // the list as it is and asks for the same page again.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    // Retry always starts again from page 1.
                    mPresenter.getData("1", rows,categoryId);
                }
            });
        } else {
            // Undoes the increment made in onLoadMoreRequested.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showData(KbListBean bean) {
        // No rows: the spinners stop, the layout switches to the no-data state and a click there
        // reloads page 1.
        if (bean.getData() == null||bean.getData().size()==0){
            refresh.setRefreshing(false);
            adapter.loadMoreEnd();
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setNoDataContent("暂无数据~");
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    page = 1;
                    mPresenter.getData("1", rows,categoryId);
                }
            });
        }else {
            empty.setVisibility(View.GONE);

            try {
                // If parsing fails, totalPage keeps its old value, which is 0 on the first load,
                // so load-more ends.
                totalPage = Integer.parseInt(bean.getTotalPage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With totalPage 3, page 3 ends load-more, while page 2 leaves it on.
            if (totalPage <= page) {
                isHasMore = false;
                adapter.loadMoreEnd();
                adapter.setEnableLoadMore(false);
            } else {
                isHasMore = true;
                adapter.setEnableLoadMore(true);
            }

            // A refresh or page 1 replaces the content, and any later page is appended. Because
            // isHasRefresh is never set to true here, the replace always goes through refreshData.
            if(refresh.isRefreshing()||page==1) {
                refresh.setRefreshing(false);
                if (isHasRefresh&&isHasMore) {
                    adapter.setNewData(bean.getData());
                } else {
                    adapter.refreshData(bean.getData());
                }
            }else {
                adapter.addData(bean.getData());
                adapter.loadMoreComplete();
            }

        }
    }
}
