/*
 * Moves orders through their states from the detail screen and checks both the screen and the
 * state the stub server records. An action either taps the action button directly or opens a sheet
 * (the newest popup window) that can take a typed or picked reason. A successful action ends in a
 * result dialog whose tip names the outcome, and closeResult waits for that dialog and dismisses
 * it. The last test moves orders on the server through RetrofitHelper and then sends the older
 * action from screens loaded earlier. It checks that they keep their state and show no result
 * dialog.
 */
package com.dralenia.itmanager;

import android.app.Dialog;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.ui.activity.order.OrderServiceActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import io.reactivex.Observable;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

public class OrderActionTest extends AppTest {

    @Test
    public void acceptingAnOrderShowsTheResultRedrawsTheStateAndReloadsTheHomeList() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        RecyclerView list = (RecyclerView) main.findViewById(R.id.list_order);
        // The home list shows 10 rows, then 16 once the second page arrives. Scrolling back to row
        // 0 puts the first order on screen for clickRow.
        waitUntil("the first page", () -> list.getAdapter().getItemCount() == 10);
        list.scrollToPosition(9);
        waitUntil("the second page", () -> list.getAdapter().getItemCount() == 16);
        list.scrollToPosition(0);
        clickRow(list, 0);
        // Row 0 is order 1001, which waits to be accepted, and the commit button of its sheet
        // sends the acceptance.
        OrderDetailActivity detail = loaded(follow(OrderDetailActivity.class));
        sheet(detail).findViewById(R.id.txt_commit).performClick();
        closeResult("接单成功");
        // The server now holds "1" for order 1001, and the screen shows the next state with the
        // booking action.
        assertEquals("1", StubServer.orderState(1001));
        assertState(detail, "已接单，等待预约", "预约");
        // Closing the result reloads the home list from page 1, so the count falls back from 16 to
        // 10.
        waitUntil("the home list reloaded", () -> text(list.getChildAt(0)).contains("已接单，等待预约"));
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
    }

    @Test
    public void refusingWithATextEndsTheOrder() {
        signIn();
        OrderDetailActivity detail = open(1002);
        View sheet = sheet(detail);
        // txt_cant switches the sheet to a refusal, which then needs the typed text.
        sheet.findViewById(R.id.txt_cant).performClick();
        type(sheet, "不在服务区域");
        sheet.findViewById(R.id.txt_commit).performClick();
        closeResult("无法接单");
        assertEquals("2", StubServer.orderState(1002));
        assertEquals("无法接单", state(detail));
        // A refused order has no further step, so the action button is hidden.
        assertEquals(View.GONE, detail.findViewById(R.id.txt_order_operate).getVisibility());
    }

    @Test
    public void bookingDepartingAndArrivingLeadToTheServiceScreen() {
        signIn();
        // Order 1005 starts out waiting to be booked. Each commit or action tap moves it one
        // state, and its result is closed before the next tap.
        OrderDetailActivity detail = open(1005);
        sheet(detail).findViewById(R.id.txt_commit).performClick();
        closeResult("预约成功");
        assertState(detail, "已预约，等待出发", "确认出发");
        click(detail, R.id.txt_order_operate);
        closeResult("已出发");
        assertState(detail, "已出发，等待到达", "确认到达");
        click(detail, R.id.txt_order_operate);
        closeResult("到达现场");
        assertState(detail, "服务中", "确认服务");
        // After arrival the server holds "7", and the next tap opens the service screen, which
        // gets the id as a string extra.
        assertEquals("7", StubServer.orderState(1005));
        click(detail, R.id.txt_order_operate);
        assertEquals("1005", follow(OrderServiceActivity.class).getIntent().getStringExtra("id"));
    }

    @Test
    public void changingWithAReasonAndCancellingWithAPickedReasonEndTheOrders() {
        signIn();
        OrderDetailActivity change = open(1006);
        View sheet = sheet(change);
        sheet.findViewById(R.id.txt_change).performClick();
        type(sheet, "客户要求改期");
        sheet.findViewById(R.id.txt_commit).performClick();
        closeResult("改约成功");
        assertEquals("4", StubServer.orderState(1006));
        assertEquals("改约成功", state(change));
        OrderDetailActivity cancel = open(1007);
        // Cancelling goes through a second sheet, opened from the cancel entry of the first, which
        // holds a reason list and a text field.
        View reasons = cancelSheet(cancel);
        pickReason(reasons, 1);
        type(reasons, "重复报修");
        reasons.findViewById(R.id.txt_commit).performClick();
        closeResult("撤单成功");
        assertEquals("5", StubServer.orderState(1007));
        assertEquals("撤单成功", state(cancel));
    }

    @Test
    public void aChangeOrCancelWithoutAReasonIsNotSent() {
        signIn();
        OrderDetailActivity change = open(1006);
        View sheet = sheet(change);
        sheet.findViewById(R.id.txt_change).performClick();
        sheet.findViewById(R.id.txt_commit).performClick();
        // A change needs a text. A cancel needs a text first and then a picked reason. The server
        // never receives a request that is missing one.
        assertEquals("请填写原因", toast());
        View reasons = cancelSheet(open(1007));
        reasons.findViewById(R.id.txt_commit).performClick();
        assertEquals("请填写原因", toast());
        type(reasons, "重复报修");
        reasons.findViewById(R.id.txt_commit).performClick();
        assertEquals("请选择撤单原因", toast());
        settle();
        // settle lets any pending request finish before the server states are read, so both orders
        // still holding "1" proves nothing was sent.
        assertEquals("1", StubServer.orderState(1006));
        assertEquals("1", StubServer.orderState(1007));
    }

    @Test
    public void anActionFromAStateTheServerNoLongerHoldsRollsBack() {
        signIn();
        OrderDetailActivity accept = open(1001);
        OrderDetailActivity book = open(1005);
        OrderDetailActivity depart = open(1008);
        OrderDetailActivity arrive = open(1011);
        // A separate RetrofitHelper moves each order one step on the server while its screen still
        // shows the old state. blockingFirst waits for each answer before the next.
        RetrofitHelper server = new RetrofitHelper();
        for (Observable<?> move : new Observable<?>[]{server.confirmOrder("1001", "", "0"),
                server.confirmSub("1005", "", "", "0"), server.confirmDepart("1008"), server.confirmArrive("1011")}) {
            move.blockingFirst();
        }
        // Each screen now sends an action from a state the server no longer holds.
        sheet(accept).findViewById(R.id.txt_commit).performClick();
        refused(accept, "已派单，等待接单", "确认接单");
        sheet(book).findViewById(R.id.txt_commit).performClick();
        refused(book, "已接单，等待预约", "预约");
        click(depart, R.id.txt_order_operate);
        refused(depart, "已预约，等待出发", "确认出发");
        click(arrive, R.id.txt_order_operate);
        refused(arrive, "已出发，等待到达", "确认到达");
    }

    private static OrderDetailActivity open(long id) {
        // The id goes as a long extra, and the detail is returned only once loaded.
        return loaded(launch(OrderDetailActivity.class, new Intent(app(), OrderDetailActivity.class).putExtra("id", id)));
    }

    private static OrderDetailActivity loaded(OrderDetailActivity detail) {
        // The state label stays empty until the order's answer is drawn, so a non-empty label
        // marks the load. settle then lets the remaining work run.
        waitUntil("the order", () -> state(detail).length() > 0);
        settle();
        return detail;
    }

    private static String state(OrderDetailActivity detail) {
        return ((TextView) detail.findViewById(R.id.txt_order_state)).getText().toString();
    }

    private static void assertState(OrderDetailActivity detail, String state, String action) {
        assertEquals(state, state(detail));
        assertEquals(action, ((TextView) detail.findViewById(R.id.txt_order_operate)).getText().toString());
    }

    /** Taps the action button and returns the sheet it opens. */
    private static View sheet(OrderDetailActivity detail) {
        click(detail, R.id.txt_order_operate);
        // The newest popup window of the application is the sheet just opened, and its content
        // view holds the sheet's buttons and text field.
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private static View cancelSheet(OrderDetailActivity detail) {
        sheet(detail).findViewById(R.id.txt_cancel).performClick();
        return shadowOf(app()).getLatestPopupWindow().getContentView();
    }

    private static void pickReason(View sheet, int i) {
        RecyclerView reasons = (RecyclerView) sheet.findViewById(R.id.list_sel);
        // The reason rows are bound after layout, so the test waits until the holder at position i
        // exists before clicking its value text.
        waitUntil("the reasons", () -> reasons.findViewHolderForAdapterPosition(i) != null);
        reasons.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_value).performClick();
    }

    private static void type(View sheet, String text) {
        ((EditText) sheet.findViewById(R.id.edt_content)).setText(text);
    }

    private static void closeResult(String tip) {
        // Waiting for a showing dialog with this exact tip tells the result dialog apart from the
        // loading one. Its cancel button then closes it.
        waitUntil("the result " + tip, () -> ShadowDialog.getLatestDialog().isShowing()
                && tip.equals(((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.txt_tip)).getText().toString()));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_cancel).performClick();
        settle();
    }

    private static void refused(OrderDetailActivity detail, String state, String action) {
        // Right after the tap the latest dialog is the loading one. When it closes, assertSame
        // proves no result dialog followed, and the screen must still show the old state and
        // action.
        Dialog loading = ShadowDialog.getLatestDialog();
        waitUntil("the answer", () -> !loading.isShowing());
        settle();
        assertSame(loading, ShadowDialog.getLatestDialog());
        assertState(detail, state, action);
    }
}
