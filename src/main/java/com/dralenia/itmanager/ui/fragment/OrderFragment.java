/*
 * Shows a paged, filterable list of orders with today and month counts, fed by OrderPresenter
 * through the OrderContract.View callbacks. Each request goes through getOrderList with the page
 * number, the page size in rows and the current state filter. showData and showError then use page
 * and the refresh indicator to decide whether a result replaces the list, is appended, or ends
 * paging. Pull-to-refresh, the filter popup, an OverEvent on RxBus and taps on the empty layout
 * reset to page 1, while scrolling to the end advances page; page, isHasMore and state are shared
 * by all these paths.
 */
package com.dralenia.itmanager.ui.fragment;

import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.SimpleItemAnimator;
import android.view.LayoutInflater;
import android.view.MotionEvent;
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
import com.dralenia.itmanager.event.OverEvent;
import com.dralenia.itmanager.presenter.OrderPresenter;
import com.dralenia.itmanager.presenter.contract.OrderContract;
import com.dralenia.itmanager.ui.adapter.OrderAdapter;
import com.dralenia.itmanager.ui.adapter.SelOrderAdapter;
import com.dralenia.itmanager.utils.RxBus;
import com.dralenia.itmanager.widget.EmptyLayout;
import com.dralenia.itmanager.widget.Solve7PopupWindow;

import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class OrderFragment extends BaseFragment<OrderPresenter> implements OrderContract.View {

    @BindString(R.string.tag_three)
    String txt_title;
    @BindString(R.string.sel_all)
    String sel_all;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.list_order)
    RecyclerView list_order;
    @BindView(R.id.rel_title_choice)
    RelativeLayout rel_title_choice;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.txt_today_fix)
    TextView today;
    @BindView(R.id.txt_month_fix)
    TextView month;
    @BindView(R.id.empty)
    EmptyLayout empty;
    private OrderAdapter adapter;
    /**
     * Current filter, passed as the third argument of every request; empty is what the first popup
     * entry selects, and it changes only in the popup's item handler.
     */
    private String state="";
    /**
     * One-based page last requested; incremented before a load-more request and decremented again
     * in showError if that request fails.
     */
    private int page=1;
    /**
     * Page size, kept as a String because getOrderList takes its paging arguments as strings.
     */
    private String rows="10";
    /**
     * Parsed from each non-empty response; if parsing fails the previous value stays, so starting
     * from 0 the check totalPage<=page ends paging.
     */
    private int totalPage=0;
    /**
     * Gates load-more requests; showData sets it by comparing totalPage with page.
     */
    boolean isHasMore=true;
    /**
     * Read only in showData, where together with isHasMore it picks setNewData over refreshData.
     */
    boolean isHasRefresh=false;
    private List<OrderBean> list=new ArrayList<>();
    private List<String> selList=new ArrayList<>();
    Disposable disposable;
    /**
     * The arguments Bundle is empty; the fragment takes no parameters.
     */
    public static OrderFragment newInstance() {
        Bundle args = new Bundle();
        OrderFragment fragment = new OrderFragment();
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int getLayoutId() {
        return R.layout.fragment_order;
    }

    @Override
    protected void initView(View view) {
        // Every request in this fragment goes through this presenter.
        mPresenter=new OrderPresenter();
    }

    @Override
    protected void initEventAndData() {
        title.setText(txt_title);
        rel_title_choice.setVisibility(View.VISIBLE);
        // Requests the first page with the initial empty filter.
        mPresenter.getOrderList("1",rows,state);
        // Positions matter: the popup's item handler maps position 0 to the empty filter and
        // positions 1 to 6 to fixed state codes, so reordering or inserting entries here means
        // changing that switch too.
        selList.add(sel_all);
        selList.add("无法接单");
        selList.add("改约");
        selList.add("撤单");
        selList.add("服务完成");
        selList.add("服务未完成");
        selList.add("服务升级");
        RxView.clicks(rel_title_choice).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                showPopupWindow(rel_title_choice);
            }
        });
        adapter=new OrderAdapter(list);
        // Turning off change animations, together with the zero change duration below, makes
        // updated rows redraw in place instead of cross-fading.
        RecyclerView.ItemAnimator animator = list_order.getItemAnimator();
        if(animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator) animator).setSupportsChangeAnimations(false);
        }
        list_order.getItemAnimator().setChangeDuration(0);
        list_order.setLayoutManager(new LinearLayoutManager(_mActivity));
        list_order.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // A pull always restarts from page 1 and turns load-more off while it runs;
                // showData turns it back on through setEnableLoadMore(isHasMore).
                page=1;
                mPresenter.getOrderList(page+"",rows,state);
                adapter.setEnableLoadMore(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // When the last response showed no further pages the request is skipped, so page
                // stays at the last page fetched.
                if(isHasMore){
                    page=page+1;
                    mPresenter.getOrderList(page+"",rows,state);
                }
            }
        },list_order);
        adapter.setOnItemChildClickListener(new BaseQuickAdapter.OnItemChildClickListener() {
            @Override
            public void onItemChildClick(BaseQuickAdapter adapter, View view, int position) {

            }
        });
       // Load-more starts in the ended state; showData enables it once a response reports more
       // pages than the current one.
       adapter.loadMoreEnd();
       // Any OverEvent posted on RxBus reloads page 1 with the current filter. The subscription is
       // kept so onDestroy can dispose it and stop events reaching this fragment once it is
       // destroyed.
       disposable= RxBus.getInstance().toObservable(OverEvent.class)
               .subscribe(new Consumer<OverEvent>() {
                   @Override
                   public void accept(OverEvent overEvent) throws Exception {
                       page=1;
                       mPresenter.getOrderList("1",rows,state);
                   }
               }, new Consumer<Throwable>() {
                   @Override
                   public void accept(Throwable throwable) throws Exception {

                   }
               });
    }
    @Override
    public void onDestroy() {
        // disposable is null only if initEventAndData never ran, since that is the only place it
        // is assigned.
        if(disposable!=null){
            disposable.dispose();
        }
        super.onDestroy();
    }

    @Override
    public void showError(String msg) {
       // Only a failed first page or refresh replaces the screen with the error layout and zeroes
       // the counters. A failure on a later page leaves the list as it is, and the page is asked
       // again on the next scroll to the end.
       if(refresh.isRefreshing()||page==1){
           refresh.setRefreshing(false);
           today.setText("0");
           month.setText("0");
          empty.setVisibility(View.VISIBLE);
           empty.setErrorType(EmptyLayout.NODATA);
           empty.setNoDataContent("数据加载出错了，请重试~");
           // Tapping the error layout shows the loading state and requests page 1 again with the
           // current filter.
           empty.setOnLayoutClickListener(new View.OnClickListener() {
               @Override
               public void onClick(View view) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                     mPresenter.getOrderList("1",rows,state);
               }
           });
       }else{
           page--;
           adapter.loadMoreFail();
       }
    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showData(ListOrder bean) {
        // The counters are updated for every response, including one with no orders.
        today.setText(bean.getTodayCount()+"");
        month.setText(bean.getMonthCount()+"");
        // A missing or empty data list ends paging and shows the no-data layout; its click handler
        // resets page to 1 and reloads with the current filter.
        if(bean.getData()==null||bean.getData().size()==0){
            refresh.setRefreshing(false);
            adapter.loadMoreEnd();
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    empty.setNoDataContent("暂无数据~");
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    page=1;
                    mPresenter.getOrderList("1",rows,state);
                }
            });
        }else{
            empty.setVisibility(View.GONE);
            try{
                // Example: with totalPage "3", page 2 keeps isHasMore true and page 3 sets it
                // false; a value that is not a number leaves totalPage unchanged.
                totalPage=Integer.parseInt(bean.getTotalPage());
            }catch (Exception e){
                e.printStackTrace();
            }
            if(totalPage<=page){
                isHasMore=false;
                adapter.loadMoreEnd();
            }else{
                isHasMore=true;
            }
            adapter.setEnableLoadMore(isHasMore);
            // A pull-to-refresh or a page-1 load replaces the adapter's data, while any later page
            // is appended and the load-more footer is completed. Example: after page 1, a
            // load-more sets page to 2 and its rows go through addData.
            if(refresh.isRefreshing()||page==1){
               refresh.setRefreshing(false);
               if(isHasRefresh&&isHasMore){
                   adapter.setNewData(bean.getData());
               }else{
                   adapter.refreshData(bean.getData());
               }

            }else{
                adapter.addData(bean.getData());
                adapter.loadMoreComplete();
            }
        }

    }

    @Override
    public void showConfirm(ResponeBean bean) {

    }

    @Override
    public void showConfirmSub(ResponeBean bean) {

    }

    @Override
    public void showConfirmDepart(ResponeBean bean) {

    }

    @Override
    public void showConfirmArrive(ResponeBean bean) {

    }
    /**
     * Shows the filter list as a full-screen popup dropped below the given anchor, the title-bar
     * choice area. Choosing an entry closes the popup, sets state and reloads page 1; tapping the
     * bottom area only closes it.
     */
    private void showPopupWindow(View view) {
        // 一个自定义的布局，作为显示的内容
        View contentView = LayoutInflater.from(mContext).inflate(
                R.layout.pop_select, null);
        // true makes the popup focusable.
        Solve7PopupWindow popupWindow = new Solve7PopupWindow(contentView,
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT, true);
        // 设置按钮的点击事件
        View view_bottom = contentView.findViewById(R.id.view_bottom);
        RxView.clicks(view_bottom).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                popupWindow.dismiss();
            }
        });
        ListView list_sel= contentView.findViewById(R.id.list_sel);
        // The adapter receives the current state along with the labels; a new one is built on each
        // opening, so it always sees the filter chosen last.
        SelOrderAdapter adapter=new SelOrderAdapter(_mActivity,selList,state);
        list_sel.setAdapter(adapter);
        list_sel.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                popupWindow.dismiss();
                // Maps the tapped position to a state code, in the order selList was filled in
                // initEventAndData. A position outside 0 to 6 leaves state unchanged but still
                // reloads.
                switch (i){
                    case 0:
                        state="";
                        break;
                    case 1:
                        state="2";
                        break;
                    case 2:
                        state="4";
                        break;
                    case 3:
                        state="5";
                        break;
                    case 4:
                        state="8";
                        break;
                    case 5:
                        state="9";
                        break;
                    case 6:
                        state="10";
                        break;
                }
                // page must be reset here because showData and showError treat page 1 as a
                // replacement of the list, not an append.
                page=1;
                mPresenter.getOrderList("1",rows,state);
            }
        });
        popupWindow.setTouchable(true);
        popupWindow.setTouchInterceptor(new View.OnTouchListener() {
            public boolean onTouch(View v, MotionEvent event) {
                return false;
                // 这里如果返回true的话，touch事件将被拦截
                // 拦截后 PopupWindow的onTouchEvent不被调用，这样点击外部区域无法dismiss
            }
        });
        popupWindow.setAnimationStyle(R.style.pop_sel);
        popupWindow.showAsDropDown(view);

    }
}
