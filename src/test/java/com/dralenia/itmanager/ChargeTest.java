/*
 * Drives the charge-trimming screen against StubServer. The first test opens TrimCostActivity from
 * an order's detail, edits one charge, saves, and checks the stored record and both the detail and
 * service screens. The second test opens the trim screen with hand-made extras and traces how the
 * total is recomputed after each edit.
 */
package com.dralenia.itmanager;

import android.app.Activity;
import android.content.Intent;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.ui.activity.order.OrderServiceActivity;
import com.dralenia.itmanager.ui.activity.order.TrimCostActivity;

import org.junit.Test;

import java.util.Arrays;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ChargeTest extends AppTest {

    @Test
    public void trimsChargesFromDetail() {
        signIn();
        final OrderDetailActivity detail = launch(OrderDetailActivity.class,
                new Intent(app(), OrderDetailActivity.class).putExtra("id", 1014L));
        // The detail is loaded by a request, so the test waits for it; the total is shown as "¥",
        // two spaces and the number.
        waitUntil("the detail", () -> label(detail, R.id.txt_detail_charge).equals("¥  250"));
        click(detail, R.id.txt_trim);
        final TrimCostActivity trim = follow(TrimCostActivity.class);
        // The fields come in the order door, software, hardware, other, total: 50 + 0 + 200 + 0 =
        // 250.
        assertEquals(Arrays.asList("50", "0", "200", "0", "250"), fields(trim));

        type(trim, R.id.edt_soft, "30");
        // Typing alone updates the total, with no click: 50 + 30 + 200 + 0 = 280.
        assertEquals("280", label(trim, R.id.txt_charge));
        click(trim, R.id.txt_sure);
        waitUntil("the charges saved", trim::isFinishing);
        // This is an exact string comparison, so the key order of the map StubServer recorded for
        // order 1014 is part of the check.
        assertEquals("{doorCharge=50, softwareCharge=30, hardwareCharge=200, otherCharge=0, sum=280}",
                StubServer.charges(1014).toString());
        // The detail screen, still open beneath, already shows the saved software charge and the
        // new total.
        assertEquals("¥  30", label(detail, R.id.txt_detail_softwareCharge));
        assertEquals("¥  280", label(detail, R.id.txt_detail_charge));

        click(detail, R.id.txt_order_operate);
        final OrderServiceActivity service = follow(OrderServiceActivity.class);
        // The service screen loads the charges with its own request, so it needs a wait of its
        // own.
        waitUntil("the service charges", () -> label(service, R.id.txt_detail_charge).equals("¥  280"));
        assertEquals("¥  30", label(service, R.id.txt_detail_softwareCharge));
    }

    @Test
    public void totalFollowsEachEdit() {
        signIn();
        // The id is a String here but a long in the detail test. The empty soft field and the
        // non-numeric "x" exercise the input checks.
        Intent open = new Intent(app(), TrimCostActivity.class).putExtra("id", "1014")
                .putExtra("door", "30").putExtra("soft", "").putExtra("hard", "20").putExtra("other", "x");
        TrimCostActivity trim = launch(TrimCostActivity.class, open);
        // The empty soft field is shown as "0" and "x" is kept as typed but not counted, so the
        // total is 30 + 0 + 20 = 50, with a conversion-error toast.
        assertEquals(Arrays.asList("30", "0", "20", "x", "50"), fields(trim));
        assertEquals("数据类型转换出错了", toast());

        type(trim, R.id.edt_soft, "15");
        // 30 + 15 + 20 = 65, while "x" is still left out.
        assertEquals("65", label(trim, R.id.txt_charge));
        type(trim, R.id.edt_other, "5");
        assertEquals("70", label(trim, R.id.txt_charge));
        type(trim, R.id.edt_soft, "10");
        // Replacing 15 with 10: 30 + 10 + 20 + 5 = 65.
        assertEquals("65", label(trim, R.id.txt_charge));
        type(trim, R.id.edt_door, "");
        // An empty door field counts as 0: 0 + 10 + 20 + 5 = 35.
        assertEquals("35", label(trim, R.id.txt_charge));
        type(trim, R.id.edt_door, "40");
        assertEquals("75", label(trim, R.id.txt_charge));
        // Text that is no number leaves the field out while it is edited but keeps its last value.
        type(trim, R.id.edt_door, "4a");
        // While "4a" is edited, door drops out of the total, giving 10 + 20 + 5 = 35.
        assertEquals("35", label(trim, R.id.txt_charge));
        type(trim, R.id.edt_hard, "25");
        // Editing another field brings door's last good value of 40 back: 40 + 10 + 25 + 5 = 80.
        assertEquals("80", label(trim, R.id.txt_charge));
    }

    private static java.util.List<String> fields(Activity trim) {
        return Arrays.asList(label(trim, R.id.edt_door), label(trim, R.id.edt_soft), label(trim, R.id.edt_hard),
                label(trim, R.id.edt_other), label(trim, R.id.txt_charge));
    }

    /**
     * EditText extends TextView, so this reads both the input fields and the total label.
     */
    private static String label(Activity screen, int id) {
        return ((TextView) screen.findViewById(id)).getText().toString();
    }
}
