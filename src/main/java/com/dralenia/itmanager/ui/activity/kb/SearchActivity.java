/*
 * Search entry screen. It asks the presenter for hot terms and shows them as tags in tag_hot. On
 * each resume it reads past terms from the SQLite records table into tag_history. Submitting a
 * term, either by touching the field's drawable area or with the keyboard's search action, stores
 * the term once and opens SearchSecondActivity with it as "content", then finishes. Tapping any
 * tag opens the same screen without storing anything, and the delete icon wipes the whole history.
 */
package com.dralenia.itmanager.ui.activity.kb;

import android.content.Intent;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseActivity;
import com.dralenia.itmanager.bean.KbListSearch;
import com.dralenia.itmanager.bean.TopListBean;
import com.dralenia.itmanager.presenter.SearchPresenter;
import com.dralenia.itmanager.presenter.contract.SearchContract;
import com.dralenia.itmanager.utils.CustomToast;
import com.dralenia.itmanager.widget.Taglayout;
import com.dralenia.itmanager.widget.searchview.EditText_Clear;
import com.dralenia.itmanager.widget.searchview.RecordSQLiteOpenHelper;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;

public class SearchActivity extends BaseActivity<SearchPresenter> implements SearchContract.View {
    @BindView(R.id.txt_cancel)
    TextView txt_cancel;
    @BindView(R.id.edt_search)
    EditText_Clear edt_search;
    @BindView(R.id.img_del)
    ImageView img_del;
    @BindView(R.id.rel_his)
    RelativeLayout rel_his;
    @BindView(R.id.tag_history)
    Taglayout tag_history;
    @BindView(R.id.tag_hot)
    Taglayout tag_hot;
    /**
     * helper is created in initView, recreated in onResume if absent, and closed in onDestroy.
     */
    private RecordSQLiteOpenHelper helper;
    /**
     * db holds the most recent writable handle, which is opened and closed within each write
     * method.
     */
    private SQLiteDatabase db;

    @Override
    protected int getLayout() {
        return R.layout.activity_search;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        //查询热门
        mPresenter.getTopList();
        initView();
    }

    private void initView() {
        helper = new RecordSQLiteOpenHelper(this);
        edt_search.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // getCompoundDrawables returns the left, top, right and bottom drawables in that
                // order, so index 2 is the right-hand one.
                Drawable drawable = edt_search.getCompoundDrawables()[2];
                //如果右边没有图片，不再处理
                if (drawable == null) {
                    return false;
                }
                //如果不是抬起事件，不再处理
                if (event.getAction() != MotionEvent.ACTION_UP) {
                    return false;
                }
                // The hit zone is measured from the left edge. For example, with padding 16,
                // drawable padding 8 and a 48-pixel drawable, only touches with x below 72 submit.
                if (event.getX() < edt_search.getPaddingLeft() + edt_search.getCompoundDrawablePadding() + drawable.getIntrinsicWidth()) {
                    String content = edt_search.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CustomToast.showToast(SearchActivity.this, "请输入搜索内容");
                    } else {
                        Intent intent = new Intent(SearchActivity.this, SearchSecondActivity.class);
                        intent.putExtra("content", content);
                        // The term is saved before navigating, and finish removes this screen so
                        // Back skips it.
                        insertData(content);
                        startActivity(intent);
                        finish();
                    }
                }
                // Returning false lets the EditText still handle the touch for focus and cursor
                // placement.
                return false;
            }
        });
        edt_search.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                //点击搜索按钮和输入法的回车键执行同样操作
                if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                    String content = edt_search.getText().toString().trim();
                    if (TextUtils.isEmpty(content)) {
                        CustomToast.showToast(SearchActivity.this, "请输入搜索内容");
                    } else {
                        Intent intent = new Intent(SearchActivity.this, SearchSecondActivity.class);
                        intent.putExtra("content", content);
                        insertData(content);
                        startActivity(intent);
                        finish();
                    }
                }
                return false;
            }
        });
        RxView.clicks(img_del)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        deleteData();
                        // The history views are hidden directly instead of re-querying the
                        // now-empty table.
                        rel_his.setVisibility(View.GONE);
                        tag_history.setVisibility(View.GONE);
                    }
                });
        RxView.clicks(txt_cancel)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        finish();
                    }
                });


    }

    /**
     * Appends one clickable TextView per string and never clears the layout; queryHistory removes
     * the old views first, whereas hot tags are added to whatever tag_hot already holds.
     */
    private void addTag(String[] tags, Taglayout layout) {
        for (String tag : tags) {
            TextView textView = new TextView(this);
            textView.setText(tag);
            textView.setTextColor(ContextCompat.getColor(this, R.color.txt_tag));// 字体颜色
            // 设置textview的宽高
            LinearLayout.LayoutParams params = new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
            // setMargins and setPadding take raw pixels, so the spacing does not scale with screen
            // density.
            params.setMargins(10, 10, 10, 10);// 4个参数按顺序分别是左上右下
            textView.setLayoutParams(params);
            textView.setPadding(20, 10, 20, 10);// 4个参数按顺序分别是左上右下
            textView.setBackgroundResource(R.drawable.tag_bg);
            textView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tag taps skip insertData, so choosing a hot or history tag adds nothing to
                    // the history.
                    Intent intent = new Intent(SearchActivity.this, SearchSecondActivity.class);
                    intent.putExtra("content", textView.getText().toString());
                    startActivity(intent);
                    finish();
                }
            });
            layout.addView(textView);
        }
    }

    @Override
    public void showSearch(KbListSearch bean) {

    }

    @Override
    public void showData(TopListBean bean) {
        // Hot tags are added only when the server returns at least one item.
        if (bean.getData() != null && bean.getData().size() != 0) {
            // The names are copied into an array in the order the server returned them.
            String[] tops = new String[bean.getData().size()];
            for (int i = 0; i < bean.getData().size(); i++) {
                tops[i] = bean.getData().get(i).getName();
            }
            addTag(tops, tag_hot);
        }
    }

    @Override
    protected void initPresenter() {
        mPresenter = new SearchPresenter();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (helper == null) {
            helper = new RecordSQLiteOpenHelper(SearchActivity.this);
        }

        // An empty filter produces the pattern "%%", which matches every row, newest id first.
        queryHistory("");
    }

    private void queryHistory(String tempName) {
        Cursor cursor = helper.getReadableDatabase().rawQuery(
                "select id as _id,name from records where name like ? order by id desc ",
                new String[]{"%" + tempName + "%"});
        if (cursor != null) {
            List<String> names = new ArrayList<>();
            while (cursor.moveToNext()) {
                // Column 1 is name, because column 0 is the id aliased as _id.
                names.add(cursor.getString(1));
            }
            // When no rows match, the history views keep whatever visibility they already had.
            if (names.isEmpty()) {
                cursor.close();
            } else {
                // Each saved name is one tag, so a term that contains a comma stays whole.
                String[] tags = names.toArray(new String[0]);
                rel_his.setVisibility(View.VISIBLE);
                tag_history.setVisibility(View.VISIBLE);
                // The old tags are removed first so that repeated resumes do not add duplicate
                // history tags.
                tag_history.removeAllViews();
                addTag(tags, tag_history);
                cursor.close();
            }
        } else {
            rel_his.setVisibility(View.GONE);
            tag_history.setVisibility(View.GONE);
        }
    }

    // 清空全部搜索记录
    private void deleteData() {
        db = helper.getWritableDatabase();
        // Removes every stored term, with no filter.
        db.execSQL("delete from records");
        db.close();
    }

    // 查询数据库中是否存在这条记录
    private boolean hasData(String tempName) {
        Cursor cursor =
                helper.getReadableDatabase().rawQuery("select id as _id,name from records where name =?",
                        new String[]{tempName});
        // 判断是否有下一个
        if (cursor != null && cursor.moveToNext()) {
            cursor.close();
            return true;
        }
        if (cursor != null) {
            cursor.close();
        }
        return false;
    }

    // 将记录插入数据库
    private void insertData(String tempName) {
        // Blank terms are never stored, and the hasData check keeps a term that is already present
        // from being inserted a second time through this method.
        if (!TextUtils.isEmpty(tempName)) {
            if (!hasData(tempName)) {
                db = helper.getWritableDatabase();
                db.execSQL("insert into records(name) values(?)", new Object[]{tempName});
                db.close();
            }
        }
    }

    @Override
    public void showError(String msg) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Releases the database helper when the activity goes away.
        helper.close();
    }

    @Override
    public void showInfoError(String msg) {

    }
}
