/*
 * Shows a paged list of orders filtered by a status code picked from a popup, and lets a tap on a
 * row move that order to its next step. Requests go through IndexPresenter with a page number, a
 * page size of 10 and the current filter. Results arrive in showData, showError or showInfoError,
 * which read page, totalPage, isHasMore and the swipe-refresh state to decide whether to replace
 * the list, append to it or show the empty view. Pull-to-refresh, a filter change, the empty-view
 * retry and two RxBus events all reload from page 1, and onDestroy disposes the bus subscriptions.
 */
package com.dralenia.itmanager.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindString;
import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseFragment;
import com.dralenia.itmanager.bean.ListOrder;
import com.dralenia.itmanager.bean.OrderBean;
import com.dralenia.itmanager.bean.ResponeBean;
import com.dralenia.itmanager.event.OrderEvent;
import com.dralenia.itmanager.event.OverEvent;
import com.dralenia.itmanager.presenter.IndexPresenter;
import com.dralenia.itmanager.presenter.contract.IndexContract;
import com.dralenia.itmanager.ui.activity.order.OrderServiceActivity;
import com.dralenia.itmanager.ui.adapter.OrderAdapter;
import com.dralenia.itmanager.ui.adapter.SelAdapter;
import com.dralenia.itmanager.utils.DialogUtil;
import com.dralenia.itmanager.utils.RxBus;
import com.dralenia.itmanager.utils.ShowDialog;
import com.dralenia.itmanager.widget.EmptyLayout;
import com.dralenia.itmanager.widget.Solve7PopupWindow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class IndexFragment extends BaseFragment<IndexPresenter> implements IndexContract.View {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.list_order)
    RecyclerView list_order;
    @BindView(R.id.rel_title_choice)
    RelativeLayout rel_title_choice;
    @BindView(R.id.empty)
    EmptyLayout empty;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.txt_no_fix)
    TextView txt_no_fix;
    @BindString(R.string.tag_one_title)
    String txt_title;
    @BindString(R.string.sel_all)
    String sel_all;
    @BindString(R.string.sel_accept)
    String sel_accept;
    @BindString(R.string.sel_bespoke)
    String sel_bespoke;
    @BindString(R.string.sel_out)
    String sel_out;
    @BindString(R.string.sel_ing)
    String sel_ing;

    private OrderAdapter adapter;
    /**
     * Filter code sent with every request: "" means unfiltered, otherwise the popup sets "1", "3",
     * "6" or "7". SelAdapter also reads it to mark the current choice.
     */
    private String state = "";

    /**
     * Last requested page, counted from 1. Load-more raises it, every reload sets it back to 1 and
     * a failed load-more lowers it again.
     */
    private int page = 1;
    private String rows = "10";
    /**
     * Taken from each response that has rows; if parsing fails it keeps its previous value, which
     * is 0 before any success.
     */
    private int totalPage = 0;
    /**
     * Turned off once page reaches totalPage, which stops onLoadMoreRequested from asking for
     * further pages.
     */
    boolean isHasMore = true;
    boolean isHasRefresh =  false;
    private List<OrderBean> list = new ArrayList<>();
    private List<String> selList = new ArrayList<>();

    private int posi;

    private int orderState;

    public static IndexFragment newInstance() {
        Bundle args = new Bundle();
        IndexFragment fragment = new IndexFragment();
        fragment.setArguments(args);
        return fragment;
    }


    @Override
    protected int getLayoutId() {
        return R.layout.fragment_index;
    }

    @Override
    protected void initEventAndData() {
        title.setText(txt_title);
        rel_title_choice.setVisibility(View.VISIBLE);
        // List order is the popup index. onItemClick maps 0 to 4 onto "", "1", "3", "6", "7", and
        // SelAdapter highlights the same indexes, so adding or moving a label means changing all
        // three.
        selList.add(sel_all);
        selList.add(sel_accept);
        selList.add(sel_bespoke);
        selList.add(sel_out);
        selList.add(sel_ing);
        mPresenter.getHomeOrderList("1", rows, state);
        adapter = new OrderAdapter(list);
        list_order.setLayoutManager(new LinearLayoutManager(_mActivity));
        list_order.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                page = 1;
                mPresenter.getHomeOrderList(page + "", rows, state);
                // Turns load-more off while the refresh runs so that reaching the end of the list
                // can't ask for another page at the same time; showData turns it back on according
                // to isHasMore.
                adapter.setEnableLoadMore(false);
            }
        });

        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Raises the page only while the last response reported more pages.
                if (isHasMore) {
                    page++;
                    mPresenter.getHomeOrderList(page + "", rows, state);
                }

            }
        }, list_order);

        // Acts on the tapped order's state string. "0", "1", "3" and "6" show a progress dialog
        // and send the presenter call for that step, which the matching show* callback dismisses;
        // "7" opens OrderServiceActivity with the id as a String. Any other state does nothing.
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {
                posi = position;

                OrderBean orderBean = list.get(position);
                switch (orderBean.getState()){
                    case "0":
                        //待受理
                        ShowDialog.showDialog("上传数据中...",_mActivity);
                        mPresenter.confirmOrder(orderBean.getId()+"","","0");
                        break;
                    case "1":
                        //已受理
                        ShowDialog.showDialog("上传数据中...",_mActivity);
                        mPresenter.confirmSub(orderBean.getId()+"","","","0");
                        break;
                    case "3":
                        //已预约
                        ShowDialog.showDialog("上传数据中...",_mActivity);
                        mPresenter.confirmDepart(orderBean.getId()+"");
                        break;
                    case "6":
                        //已出发
                        ShowDialog.showDialog("上传数据中...",_mActivity);
                        mPresenter.confirmArrive(orderBean.getId()+"");
                        break;
                    case "7":
                        //已到达
                        Intent intent = new Intent(_mActivity, OrderServiceActivity.class);
                        intent.putExtra("id",orderBean.getId()+"");
                        startActivity(intent);
                        break;

                }
            }
        });

        RxView.clicks(rel_title_choice)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showPopupWindow(rel_title_choice);
                    }
                });

        // Both events reload page 1 with the current filter.
        overDisposable = RxBus.getInstance().toObservable(OverEvent.class)
                .subscribe(new Consumer<OverEvent>() {
                    @Override
                    public void accept(OverEvent overEvent) throws Exception {
                        page = 1;
                        mPresenter.getHomeOrderList("1", rows, state);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

        disposable = RxBus.getInstance().toObservable(OrderEvent.class)
                .subscribe(new Consumer<OrderEvent>() {
                    @Override
                    public void accept(OrderEvent orderEvent) throws Exception {
                        //更新数据
                        page = 1;
                        mPresenter.getHomeOrderList("1", rows, state);
                    }
                }, new Consumer<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {

                    }
                });

    }

    /**
     * Kept so onDestroy can end both RxBus subscriptions; otherwise they would outlive the
     * fragment and keep calling the presenter.
     */
    Disposable disposable;
    Disposable overDisposable;

    @Override
    public void onDestroy() {
        // The null checks cover a fragment destroyed before initEventAndData subscribed.
        if (overDisposable != null) {
            overDisposable.dispose();
        }
        if (disposable != null) {
            disposable.dispose();
        }
        super.onDestroy();
    }


    @Override
    protected void initView(View view) {
        // initEventAndData calls mPresenter straight away, so this must run before it.
        mPresenter = new IndexPresenter();
    }

    @Override
    public void showData(ListOrder bean) {
        // A null or empty data list takes the empty branch below, the same as a response with no
        // rows.
        if (bean.getData() != null && bean.getData().size() != 0) {
            empty.setVisibility(View.GONE);
            // The count is updated only while unfiltered, so a filtered list keeps showing the
            // last unfiltered total.
            if (state.equals("")) {
                txt_no_fix.setText(bean.getTotal());
            }
            try {
                totalPage = Integer.parseInt(bean.getTotalPage());
            } catch (Exception e) {
                e.printStackTrace();
            }
            // With totalPage 3, page 3 ends paging, while page 2 leaves it on and the next scroll
            // asks for page 3. If parsing failed on the first response, totalPage is still 0 and
            // paging ends at once.
            if (totalPage <= page) {
                //没有更多
                isHasMore = false;
                adapter.loadMoreEnd();
            } else {
                isHasMore = true;

            }

            adapter.setEnableLoadMore(isHasMore);
            //刷新数据
            if (refresh.isRefreshing() || page == 1) {
                refresh.setRefreshing(false);
                if (isHasRefresh && isHasMore){
                    adapter.setNewData(bean.getData());
                }else{
                adapter.refreshData(bean.getData());
                }
            } else {
                adapter.addData(bean.getData());
                // Tells the adapter this page has finished loading, so reaching the end again can
                // fire the next request.
                adapter.loadMoreComplete();
            }

        } else {
            //数据为空
            refresh.setRefreshing(false);
            adapter.loadMoreEnd();
            empty.setErrorType(EmptyLayout.NODATA);
            txt_no_fix.setText("0");
            // Tapping the empty view shows its loading state and asks for page 1 again with the
            // current filter.
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setNoDataContent("暂无数据~");
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    page = 1;
                    mPresenter.getHomeOrderList("1", rows, state);

                }
            });
        }
    }

    @Override
    public void showError(String msg) {
        ShowDialog.dismiss();
        // The error screen only replaces the list on a first or refreshed load. A failed load-more
        // page leaves the list in place and is asked again on the next scroll to the end; a failed
        // row action while no page is loading leaves paging as it is.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            txt_no_fix.setText("0");
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getHomeOrderList("1", rows, state);

                }
            });

        } else if (adapter.isLoading()) {
            // Cancels the increment from onLoadMoreRequested: a failed page 3 sets page back to 2,
            // so the next attempt asks for 3 again.
            page--;
            adapter.loadMoreFail();
        }
    }

    @Override
    public void showInfoError(String msg) {
        // Same handling as showError but with the no-data message. A failing load-more page ends
        // paging instead of marking a failure, and page stays at the number that failed.
        ShowDialog.dismiss();
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            txt_no_fix.setText("0");
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("暂无数据~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getHomeOrderList("1", rows, state);

                }
            });

        } else if (adapter.isLoading()) {
            adapter.loadMoreEnd();
        }
    }

    //弹框选择工单状态
    private void showPopupWindow(View anchor) {
        // Builds a focusable full-screen popup shown below the anchor; tapping view_bottom or
        // touching outside closes it.
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_select, null);
        final Solve7PopupWindow popupWindow = new Solve7PopupWindow(contentView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        View view_bottom = contentView.findViewById(R.id.view_bottom);
        RxView.clicks(view_bottom)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        popupWindow.dismiss();
                    }
                });

        ListView list_sel = contentView.findViewById(R.id.list_sel);
        // This local adapter shadows the field, so inside this method adapter means the popup's
        // list and not the order list.
        SelAdapter adapter = new SelAdapter(_mActivity, selList, state);
        list_sel.setAdapter(adapter);
        list_sel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                // The index maps to the codes SelAdapter highlights, so row 2 sets state "3". An
                // index outside 0 to 4 keeps the old filter, but the list still reloads from page
                // 1.
                switch (i) {
                    case 0:
                        state = "";
                        break;
                    case 1:
                        state = "1";
                        break;
                    case 2:
                        state = "3";
                        break;
                    case 3:
                        state = "6";
                        break;
                    case 4:
                        state = "7";
                        break;
                }
                page = 1;
                mPresenter.getHomeOrderList("1", rows, state);

            }
        });


        popupWindow.setTouchable(true);

        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_sel);

        popupWindow.showAsDropDown(anchor);
    }

    //待受理-已受理-已预约-已出发-已到达
    @Override
    public void showConfirm(ResponeBean bean) {
        // Each confirm callback closes the progress dialog opened by the row tap and passes
        // DialogUtil.showAd a fixed number: 1, 3, 6 or 7, the same codes the filter uses. None of
        // them reloads the list here.
        ShowDialog.dismiss();
        DialogUtil.showAd(_mActivity,1);
    }

    @Override
    public void showConfirmSub(ResponeBean bean) {
        ShowDialog.dismiss();
        DialogUtil.showAd(_mActivity,3);
    }

    @Override
    public void showConfirmDepart(ResponeBean bean) {
        ShowDialog.dismiss();
        DialogUtil.showAd(_mActivity,6);
    }

    @Override
    public void showConfirmArrive(ResponeBean bean) {
        ShowDialog.dismiss();
        DialogUtil.showAd(_mActivity,7);
    }
}
