/*
 * Tests the open-order list of the home tab and the finished list of the order tab in
 * MainActivity. Home pages add 10 rows until 16, finished pages until 12, and a refresh or a
 * filter starts again at page 1. Other tests cover a row button accepting an order, the empty view
 * and its retry, and a pull while the server is down. Helpers find a tab's fragment view, wait for
 * an exact row count, bring a row on screen and pick a filter from its popup. Several tests first
 * change order states on the server through RetrofitHelper, so the lists they load differ from the
 * default.
 */
package com.dralenia.itmanager;

import android.support.v4.app.Fragment;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.widget.EmptyLayout;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.time.LocalDate;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class OrderListTest extends AppTest {

    @Test
    public void homeListShowsOpenOrdersAndARowOpensTheDetail() {
        signIn();
        View home = homeTab();
        RecyclerView list = rows(home, 10);
        // The count label shows all 16 open orders, although only 10 rows are loaded.
        assertEquals("16", ((TextView) home.findViewById(R.id.txt_no_fix)).getText().toString());
        String first = text(row(list, 0));
        assertTrue(first, first.contains("华东科技") && first.contains("已派单，等待接单") && first.contains("激光打印机 | 无法打印"));
        clickRow(list, 0);
        // Row 0 is order 1001, and its id reaches the detail as a long extra.
        assertEquals(1001L, follow(OrderDetailActivity.class).getIntent().getLongExtra("id", 0));
    }

    @Test
    public void aRowsButtonAcceptsAnOrderWaitingForIt() {
        signIn();
        View home = homeTab();
        RecyclerView list = rows(home, 10);
        TextView operate = (TextView) row(list, 0).findViewById(R.id.txt_operate);
        assertEquals(View.VISIBLE, operate.getVisibility());
        assertEquals("确认接单", operate.getText().toString());
        operate.performClick();
        waitUntil("the result", () -> ShadowDialog.getLatestDialog().isShowing()
                && "接单成功".equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_tip)).getText().toString()));
        assertEquals("1", StubServer.orderState(1001));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        // Closing the result redraws the row with the next state and the booking action.
        waitUntil("the row moved on", () -> text(row(list, 0)).contains("已接单，等待预约"));
        assertEquals("预约", ((TextView) row(list, 0).findViewById(R.id.txt_operate)).getText().toString());
    }

    @Test
    public void homeListAppendsPagesUntilTheLastAndStartsAgainAfterARefreshOrAFilter() {
        signIn();
        View home = homeTab();
        RecyclerView list = rows(home, 10);
        // The repeated request for page 2 completes the list at 16, and row 10 is the first row of
        // that page.
        failedPageAskedAgain(list);
        rows(home, 16);
        assertTrue(text(row(list, 10)).contains("笔记本电脑 | 屏幕闪烁"));
        atTheEnd(home, 16);
        // Bringing row 0 back on screen puts the list at its top, since SwipeRefreshLayout starts
        // a pull only when its child cannot scroll up.
        row(list, 0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh);
        pull(refresh);
        // A refresh starts again from page 1 with 10 rows, and scrolling to the end loads page 2
        // again.
        rows(home, 10);
        scrollToEnd(list);
        rows(home, 16);
        filter(home, "已接单");
        // A filter also restarts at page 1: three orders match, and the last of them has the
        // accepted state.
        assertTrue(text(row(rows(home, 3), 2)).contains("已接单，等待预约"));
        filter(home, "全部");
        rows(home, 10);
        scrollToEnd(list);
        rows(home, 16);
        failedPull(home, refresh);
    }

    @Test
    public void anEmptiedLaterHomePageOffersARetryThatStartsAgain() {
        signIn();
        View home = homeTab();
        RecyclerView list = rows(home, 10);
        RetrofitHelper server = new RetrofitHelper();
        // Four refusals and three changes take seven orders out of the open list on the server
        // while page 1 is shown. That leaves 9 open orders, so the page after the 10 shown rows
        // comes back empty.
        for (String id : new String[]{"1001", "1002", "1003", "1004"}) {
            server.confirmOrder(id, "", "1").blockingFirst();
        }
        for (String id : new String[]{"1005", "1006", "1007"}) {
            server.confirmSub(id, "", "客户要求改期", "1").blockingFirst();
        }
        scrollToEnd(list);
        EmptyLayout empty = (EmptyLayout) home.findViewById(R.id.empty);
        waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE && text(empty).contains("暂无数据~"));
        // Tapping the empty view starts again from page 1, which now holds the 9 remaining orders,
        // the first of them waiting to depart.
        empty.performClick();
        assertTrue(text(row(rows(home, 9), 0)).contains("已预约，等待出发"));
        assertEquals(View.GONE, empty.getVisibility());
    }

    @Test
    public void anEmptyFilteredHomeListOffersARetry() {
        signIn();
        RetrofitHelper server = new RetrofitHelper();
        // The three departed orders are moved to arrived first, so the departed filter finds
        // nothing and the count label follows that answer with 0.
        for (String id : new String[]{"1011", "1012", "1013"}) {
            server.confirmArrive(id).blockingFirst();
        }
        View home = homeTab();
        rows(home, 10);
        filter(home, "已出发");
        EmptyLayout empty = (EmptyLayout) home.findViewById(R.id.empty);
        waitUntil("the empty view", () -> text(empty).contains("暂无数据~"));
        assertEquals("0", ((TextView) home.findViewById(R.id.txt_no_fix)).getText().toString());
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) home.findViewById(R.id.refresh);
        pull(refresh);
        // When the filtered list is empty, a pull does not leave the spinner running.
        assertFalse(refresh.isRefreshing());
        // Moving order 1008 to departed gives the filter one match, and the retry tap loads it.
        server.confirmDepart("1008").blockingFirst();
        empty.performClick();
        RecyclerView list = rows(home, 1);
        assertEquals(View.GONE, empty.getVisibility());
        assertTrue(text(row(list, 0)).contains("已出发，等待到达"));
    }

    @Test
    public void finishedListShowsTheCountsPagesAndFilters() {
        signIn();
        // The first seven characters of an ISO date are its year and month. The month count is
        // recomputed from the first 20 finished orders, so the expected value follows the run
        // date.
        String month = LocalDate.now().toString().substring(0, 7);
        long inMonth = new RetrofitHelper().getOrderList("1", "20", "").blockingFirst().getData().stream()
                .filter(o -> o.getTime().startsWith(month)).count();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_order);
        View done = tab(main, 1);
        RecyclerView list = rows(done, 10);
        // The today count of 3 is set by the stub data, while the month count uses the value
        // computed above.
        assertEquals("3", ((TextView) done.findViewById(R.id.txt_today_fix)).getText().toString());
        assertEquals(inMonth + "", ((TextView) done.findViewById(R.id.txt_month_fix)).getText().toString());
        failedPageAskedAgain(list);
        rows(done, 12);
        atTheEnd(done, 12);
        row(list, 0);
        SwipeRefreshLayout refresh = (SwipeRefreshLayout) done.findViewById(R.id.refresh);
        pull(refresh);
        rows(done, 10);
        scrollToEnd(list);
        rows(done, 12);
        filter(done, "服务完成");
        for (int i = 0; i < 5; i++) {
            // Five orders match the completed filter, and each of their rows shows the completed
            // state.
            assertTrue(text(row(rows(done, 5), i)).contains("服务已完成"));
        }
        failedPull(done, refresh);
    }

    /** The home tab of a newly started main screen. */
    private static View homeTab() {
        return tab(launch(MainActivity.class), 0);
    }

    private static View tab(MainActivity main, int i) {
        // The tests rely on the fragment manager listing the tabs in order: home at 0, finished at
        // 1.
        Fragment f = main.getSupportFragmentManager().getFragments().get(i);
        return f.getView();
    }

    private static RecyclerView rows(View tab, int count) {
        RecyclerView list = (RecyclerView) tab.findViewById(R.id.list_order);
        // After the wait, settle and a second assert make a count that only passes through the
        // target value fail.
        waitUntil(count + " rows", () -> list.getAdapter().getItemCount() == count);
        settle();
        assertEquals(count, list.getAdapter().getItemCount());
        return list;
    }

    private static View row(RecyclerView list, int i) {
        list.scrollToPosition(i);
        settle();
        // Scrolling and settling lays out row i so that its view holder exists.
        return list.findViewHolderForAdapterPosition(i).itemView;
    }

    private static void filter(View tab, String label) {
        tab.findViewById(R.id.rel_title_choice).performClick();
        settle();
        ListView choices = (ListView) shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.list_sel);
        for (int i = 0; i < choices.getCount(); i++) {
            // Clicks each entry whose text equals the label, and the popup must have closed
            // afterwards.
            if (label.equals(choices.getItemAtPosition(i))) {
                choices.performItemClick(choices.getChildAt(i), i, i);
            }
        }
        assertFalse(shadowOf(app()).getLatestPopupWindow().isShowing());
        settle();
    }

    /** Scrolling past the last page asks for nothing more and keeps the list. */
    private static void atTheEnd(View tab, int count) {
        scrollToEnd(rows(tab, count));
        // Showing the last row of the final page leaves the count unchanged and the empty view
        // hidden.
        rows(tab, count);
        assertEquals(View.GONE, tab.findViewById(R.id.empty).getVisibility());
    }

    /** A pull while the server is down shows the error and stops the spinner. */
    private static void failedPull(View tab, SwipeRefreshLayout refresh) {
        StubServer.setDown(true);
        pull(refresh);
        // The server stays down afterwards, so a test calls this only as its last step.
        assertTrue(text(tab.findViewById(R.id.empty)).contains("数据加载出错了，请重试~"));
        assertFalse(refresh.isRefreshing());
    }

    private static void scrollToEnd(RecyclerView list) {
        // Showing the last row is what asks for the next page, if there is one.
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }
}
