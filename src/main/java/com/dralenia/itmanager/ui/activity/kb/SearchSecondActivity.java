/*
 * Shows paged search results for a query passed in the "content" intent extra, and lets the user
 * run new searches from the same screen. Each request goes through mPresenter.getSearch with a
 * page number as a string, the fixed page size rows and the current content. Results come back
 * through showSearch or showError, which use page and the refresh state to decide whether to
 * replace the list, append to it or show the empty layout. A new non-empty query is saved once
 * into the records table through RecordSQLiteOpenHelper before it is searched. The page, isHasMore
 * and content fields are shared by the refresh, load-more and search handlers.
 */
package com.dralenia.itmanager.ui.activity.kb;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import butterknife.BindView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.KbListSearch;
import com.dralenia.itmanager.bean.KbSearchBean;
import com.dralenia.itmanager.bean.TopListBean;
import com.dralenia.itmanager.presenter.SearchPresenter;
import com.dralenia.itmanager.presenter.contract.SearchContract;
import com.dralenia.itmanager.ui.adapter.SearchAdapter;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.widget.EmptyLayout;
import com.dralenia.itmanager.widget.searchview.EditText_Clear;
import com.dralenia.itmanager.widget.searchview.RecordSQLiteOpenHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SearchSecondActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    @BindView(R.id.empty)
    EmptyLayout empty;
    @BindView(R.id.list)
    RecyclerView list;
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    @BindView(R.id.refresh)
    SwipeRefreshLayout refresh;
    @BindView(R.id.edt_search)
    EditText_Clear edt_search;
    /**
     * Current page, starting at 1; it is increased before a load-more request and decreased again
     * in showError when that request fails.
     */
    private int page = 1;
    /**
     * Page size, sent as a string with every request.
     */
    private String rows = "10";
    /**
     * Total page count from the last successful response; showSearch compares it with page to
     * decide whether more pages exist.
     */
    private int totalPage = 0;
    SearchAdapter adapter;
    boolean isHasMore = true;//是否启用加载更多
    boolean isHasRefresh = false;//刷新加载更多的区别
    List<KbSearchBean> sList = new ArrayList<>();
    /**
     * Query now on screen; both search handlers overwrite it, and refresh, load more and the retry
     * taps reuse it.
     */
    String content;
    private SQLiteDatabase db;
    private RecordSQLiteOpenHelper helper;

    @Override
    protected int getLayout() {
        return R.layout.activity_second;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        helper = new RecordSQLiteOpenHelper(this);
        content = getIntent().getStringExtra("content");
        edt_search.setText(content);
        // The first request always asks for page 1 with the query from the intent, which matches
        // the starting value of page.
        mPresenter.getSearch("1", rows, content);
        initClick();
        // The adapter wraps sList and gets the starting query as its key; setNewKey replaces that
        // key when the user searches again.
        adapter = new SearchAdapter(sList, content);
        list.setLayoutManager(new LinearLayoutManager(this));
        list.setAdapter(adapter);
        refresh.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // Pull-to-refresh starts again at page 1 and turns load more off; showSearch turns
                // it back on only when totalPage is greater than page.
                page = 1;
                mPresenter.getSearch(page + "", rows, content);
                adapter.setEnableLoadMore(false);
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // Load more asks for the next page only while the last response reported more
                // pages.
                if (isHasMore) {
                    page++;
                    mPresenter.getSearch(page + "", rows, content);
                }
            }
        }, list);
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchPresenter();
    }

    private void initClick() {
        edt_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns left, top, right, bottom, so index 2 is the
                // right-hand drawable; without it the touch is not handled here.
                Drawable drawable = edt_search.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null)
                    return false;
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP)
                    return false;
                // A lift counts as a search tap when its x is less than the compound padding plus
                // the left padding plus the drawable width; for example 10 + 20 + 48 means taps at
                // x below 78 start a search.
                if (event.getX() < edt_search.getCompoundDrawablePadding()
                        + edt_search.getPaddingLeft()
                        + drawable.getIntrinsicWidth()) {
                    content = edt_search.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CustomToast.showToast(SearchSecondActivity.this, "请输入搜索内容");
                    } else {
                        adapter.setNewKey(content);
                        insertData(content);
                        empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                        page = 1;
                        mPresenter.getSearch(page + "", rows, content);

                    }

                }
                // Returning false lets the EditText still handle the touch itself, for example to
                // place the cursor or take focus.
                return false;
            }
        });
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the keyboard's search action starts a query; other actions fall through and
                // return false, so default handling continues.
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    content = edt_search.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CustomToast.showToast(SearchSecondActivity.this, "请输入搜索内容");
                    } else {
                        adapter.setNewKey(content);
                        insertData(content);
                        // The loading state is shown before the request, and page is reset to 1 so
                        // showSearch treats the response as a fresh list.
                        empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                        page = 1;
                        mPresenter.getSearch(page + "", rows, content);
                    }

                }
                return false;
            }
        });
        RxView.clicks(txt_cancel).subscribe(new Consumer<Object>() {
            @Override
            public void accept(Object o) throws Exception {
                finish();
            }
        });

    }

    @Override
    public void showData(TopListBean bean) {

    }

    @Override
    public void showSearch(KbListSearch bean) {

        // A null or empty result stops the spinner, ends load more and shows the no-data layout,
        // whose tap asks again for page 1 with the current content.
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
                    mPresenter.getSearch("1", rows, content);
                }
            });
        } else {
            empty.setVisibility(View.GONE);
            if (bean.getData() == null || bean.getData().size() == 0) {

            } else {
                try {
                    // If the server's total is not a number, totalPage keeps its previous value.
                    totalPage = Integer.parseInt(bean.getTotalPage());
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // With totalPage 3, page 3 turns load more off and page 2 keeps it on.
                if (totalPage <= page) {
                    isHasMore = false;
                    adapter.loadMoreEnd();//将不会再次触发加载更多事件
                    adapter.setEnableLoadMore(false);
                } else {
                    isHasMore = true;
                    adapter.setEnableLoadMore(true);
                }

                // Page 1 or a pull-to-refresh replaces the list contents; any later page is
                // appended and the load-more footer is marked complete.
                if (refresh.isRefreshing() || page == 1) {
                    refresh.setRefreshing(false);
                    // setNewData is chosen only when both flags are true; otherwise refreshData
                    // replaces the contents.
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
    }

    @Override
    public void showError(String msg) {
        // A failure on the first page or during a refresh shows the error layout, with a retry tap
        // for page 1. A failed load more rolls page back so the next attempt asks for the same
        // page.
        if (refresh.isRefreshing() || page == 1) {
            refresh.setRefreshing(false);
            empty.setVisibility(View.VISIBLE);
            empty.setErrorType(EmptyLayout.NODATA);
            empty.setNoDataContent("数据加载出错了，请重试~");
            empty.setOnLayoutClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    empty.setErrorType(EmptyLayout.NETWORK_LOADING);
                    mPresenter.getSearch("1", rows, content);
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

    private void insertData(String tempName) {
        if (!TextUtils.isEmpty(tempName)) {
            // A query already in records is skipped, so each name is stored at most once.
            if (!hasData(tempName)) {
                db = helper.getWritableDatabase();
                // The query is passed as a bound argument rather than joined into the SQL text.
                db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
                db.close();
            }
        }
    }

    private boolean hasData(String tempName) {
        // Any matching row means the name is already stored; the cursor is closed on both paths.
        Cursor cursor = helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?", new String[]{tempName});
        //判断是否有下一个
        if (cursor != null && cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Closes the helper's database when the screen is destroyed.
        helper.close();
    }
}
