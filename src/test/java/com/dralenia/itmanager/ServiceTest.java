/*
 * Exercises the service-confirmation form of an order against StubServer: choosing a scheme and
 * reason in popup sheets, adding a photo through the picker's camera route, local checks on the
 * form, and the order state the stub records on submit. The scheme and tap helpers work on the
 * latest popup window's list, while takePicture replays the picker's result into the form. One
 * test stops the server to see the form without its reason list, and restarts it in a finally
 * block.
 */
package com.dralenia.itmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.ui.activity.order.OrderServiceActivity;
import com.dralenia.itmanager.ui.activity.order.ResultActivity;
import com.google.gson.JsonObject;
import com.lzy.imagepicker.ui.ImageGridActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class ServiceTest extends AppTest {

    @Test
    public void confirmsServiceWithPhotoFromDetail() {
        signIn();
        // OrderDetailActivity takes the id as a long, while OrderServiceActivity is opened below
        // with a string id.
        Intent open = new Intent(app(), OrderDetailActivity.class).putExtra("id", 1014L);
        final OrderDetailActivity detail = launch(OrderDetailActivity.class, open);
        waitUntil("the detail", () -> text(detail).contains("服务中"));
        click(detail, R.id.txt_order_operate);
        final OrderServiceActivity service = follow(OrderServiceActivity.class);
        // The charges arrive asynchronously; the label reads the amount with two spaces after the
        // currency sign.
        waitUntil("the charges", () -> label(service, R.id.txt_detail_charge).equals("¥  250"));
        assertEquals("对公转账", label(service, R.id.txt_detail_method));

        // Scheme row 1 is hardware replacement, as the label check shows.
        scheme(service, 1);
        assertEquals("硬件更换", label(service, R.id.txt_sel));
        type(service, R.id.edt_content, "更换电源");
        // Tapping the first image tile opens a choice dialog, and row 0 is the camera route that
        // takePicture follows.
        clickRow((RecyclerView) service.findViewById(R.id.list_img), 0);
        ListView choices = ShadowDialog.getLatestDialog().findViewById(R.id.list_select);
        choices.performItemClick(choices.getChildAt(0), 0, 0);
        takePicture(service);
        // The image list grows to two items once the photo is added.
        waitUntil("the photo tile", () -> ((RecyclerView) service.findViewById(R.id.list_img))
                .getAdapter().getItemCount() == 2);

        click(service, R.id.txt_commit);
        waitUntil("the result screen", service::isFinishing);
        // Order 1014 moves to state 8 on confirmation; the photo upload is counted separately and
        // may finish later.
        assertEquals("8", StubServer.orderState(1014));
        waitUntil("the upload", () -> StubServer.uploadCount() == 1);
        // Confirming also finishes the detail screen that started the form, and the result screen
        // follows.
        assertTrue(detail.isFinishing());
        Activity result = follow(ResultActivity.class);
        assertTrue(text(result).contains("服务完成"));
    }

    @Test
    public void checkedMistakesOfTheForm() {
        signIn();
        final OrderServiceActivity service = launch(OrderServiceActivity.class,
                new Intent(app(), OrderServiceActivity.class).putExtra("id", "1015"));
        waitUntil("the reasons", () -> label(service, R.id.txt_reason).equals("缺少配件"));
        click(service, R.id.txt_commit);
        // With nothing chosen, the scheme is the first thing the form asks for.
        assertEquals("请选择解决方案", toast());

        scheme(service, 0);
        // Whitespace-only content is refused like empty content.
        type(service, R.id.edt_content, "   ");
        click(service, R.id.txt_commit);
        assertEquals("请填写说明", toast());
        settle();
        // After the refusals the stub still holds state 7, so nothing was sent.
        assertEquals("7", StubServer.orderState(1015));
        service.finish();

        // Without the server the unfinished reasons never come, so "未完成" has none picked.
        StubServer.stop();
        try {
            final OrderServiceActivity offline = launch(OrderServiceActivity.class,
                    new Intent(app(), OrderServiceActivity.class).putExtra("id", "1015"));
            settle();
            // Scheme row 2 is the unfinished option, the one that needs a reason.
            scheme(offline, 2);
            type(offline, R.id.edt_content, "客户不在");
            click(offline, R.id.txt_commit);
            assertEquals("请选择未完成原因", toast());
            // Its reason sheet opens with no rows, and the form still asks for a reason.
            click(offline, R.id.rel_reason);
            // Confirming the empty reason sheet picks nothing.
            shadowOf(app()).getLatestPopupWindow().getContentView().findViewById(R.id.txt_commit).performClick();
            click(offline, R.id.txt_commit);
            assertEquals("请选择未完成原因", toast());
        } finally {
            // Restarting in finally keeps the server up for later tests even if an assertion above
            // fails.
            StubServer.start();
        }
    }

    @Test
    public void aSheetClosedWithoutConfirmingKeepsTheSchemeAndReasonShown() {
        signIn();
        final OrderServiceActivity service = launch(OrderServiceActivity.class,
                new Intent(app(), OrderServiceActivity.class).putExtra("id", "1015"));
        waitUntil("the reasons", () -> label(service, R.id.txt_reason).equals("缺少配件"));
        scheme(service, 2);
        click(service, R.id.rel_sel);
        View schemes = shadowOf(app()).getLatestPopupWindow().getContentView();
        // A scheme is tapped in the sheet but the sheet is cancelled, so the confirmed choice of
        // 未完成 stays in place.
        tap(schemes, 0);
        schemes.findViewById(R.id.img_cancel).performClick();
        assertEquals("未完成", label(service, R.id.txt_sel));
        click(service, R.id.rel_reason);
        PopupWindow reasons = shadowOf(app()).getLatestPopupWindow();
        tap(reasons.getContentView(), 1);
        reasons.dismiss(); // as an outside tap does
        assertEquals("缺少配件", label(service, R.id.txt_reason));

        type(service, R.id.edt_content, "等配件到货");
        click(service, R.id.txt_commit);
        waitUntil("the result screen", service::isFinishing);
        // Order 1015 moves to state 9 on the unfinished submission.
        assertEquals("9", StubServer.orderState(1015));
        // Calls StubServer's static order(String) by reflection to read the order the stub stored,
        // including the reason it received.
        JsonObject order = ReflectionHelpers.callStaticMethod(StubServer.class, "order",
                ReflectionHelpers.ClassParameter.from(String.class, "1015"));
        assertEquals("1", order.get("reasonType").getAsString());
    }

    /** Opens the scheme sheet, taps scheme i and confirms it. */
    private static void scheme(Activity service, int i) {
        // A scheme takes effect only after txt_commit confirms it; a plain tap does not.
        click(service, R.id.rel_sel);
        View sheet = shadowOf(app()).getLatestPopupWindow().getContentView();
        tap(sheet, i);
        sheet.findViewById(R.id.txt_commit).performClick();
    }

    /** Taps row i of a sheet's list. */
    private static void tap(View sheet, int i) {
        RecyclerView list = sheet.findViewById(R.id.list_sel);
        // The popup's list binds its rows asynchronously, so row i is waited for before it is
        // clicked.
        waitUntil("row " + i, () -> list.findViewHolderForAdapterPosition(i) != null);
        // The click goes to the row's tv_value view, not the row itself.
        list.findViewHolderForAdapterPosition(i).itemView.findViewById(R.id.tv_value).performClick();
    }

    /** Follows the picker the app started as the camera, and hands its picture back. */
    private static void takePicture(Activity screen) {
        Intent started = shadowOf(screen).getNextStartedActivityForResult().intent;
        assertEquals(ImageGridActivity.class.getName(), started.getComponent().getClassName());
        // The take-pictures flag sends the picker to the camera; under test it finishes during
        // setup, as asserted below, so its result can be forwarded at once.
        assertTrue(started.getBooleanExtra(ImageGridActivity.EXTRAS_TAKE_PICKERS, false));
        ImageGridActivity picker = Robolectric.buildActivity(ImageGridActivity.class, started).setup().get();
        ShadowActivity result = shadowOf(picker);
        assertTrue(picker.isFinishing());
        shadowOf(screen).receiveResult(started, result.getResultCode(), result.getResultIntent());
    }

    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
