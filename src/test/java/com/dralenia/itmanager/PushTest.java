/*
 * Imitates the push service by broadcasting its intents to the app under the package's category
 * and idling the main looper, then checks the tip dialog the app raises. It also checks the order
 * screen that the tip's button or an opened notification starts, and the debug log written on
 * registration. A @Before step clears two static fields, so each test starts without a bus or a
 * dialog left over from an earlier test.
 */
package com.dralenia.itmanager;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.os.Looper;
import android.util.Log;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.login.ValidateActivity;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.ui.activity.person.AboutActivity;
import com.dralenia.itmanager.utils.DialogUtil;
import com.dralenia.itmanager.utils.RxBus;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PushTest extends AppTest {
    /**
     * The payload shared by every push: "id" becomes the long extra "id" of the order intent, and
     * "visiting_remind" is the message of the tip raised by a custom message.
     */
    private static final String EXTRA = "{\"id\":1001,\"order_remind\":\"您有新的工单\",\"visiting_remind\":\"请及时电话预约上门\"}";

    /** Screens and the tip dialog of earlier tests live on in the app's static bus and dialog. */
    @Before
    public void forgetEarlierScreens() throws Exception {
        // Both fields are static, so set(null, null) clears them without an instance;
        // setAccessible is needed because they are not public.
        for (Field f : new Field[]{RxBus.class.getDeclaredField("instance"), DialogUtil.class.getDeclaredField("ad")}) {
            f.setAccessible(true);
            f.set(null, null);
        }
    }

    @Test
    public void aPushShowsTheTipWhoseButtonOpensTheOrder() {
        signIn();
        launch(MainActivity.class);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", EXTRA);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertTrue(tip.isShowing());
        // A custom message raises the visiting-reminder tip, whose cancel-slot button opens the
        // appointment.
        assertEquals("电话预约上门提醒", textOf(tip, R.id.txt_tip));
        assertEquals("请及时电话预约上门", textOf(tip, R.id.txt_message));
        assertEquals("查看预约", textOf(tip, R.id.txt_cancel));
        // This one button both starts OrderDetailActivity and dismisses the tip, as the last
        // assertion checks.
        tip.findViewById(R.id.txt_cancel).performClick();
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1001, order.getLongExtra("id", 0));
        assertFalse(tip.isShowing());
    }

    @Test
    public void theTipShowsOnTheScreenInFrontButNotOnTheLoginScreens() {
        signIn();
        launch(MainActivity.class);
        // AboutActivity is launched after MainActivity, so it is the screen in front, and the
        // dialog's base context must be this activity.
        AboutActivity about = launch(AboutActivity.class);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", EXTRA);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertSame(about, ((ContextWrapper) tip.getContext()).getBaseContext());
        // img_cancel only closes the tip without starting anything.
        tip.findViewById(R.id.img_cancel).performClick();
        // Type 1 opens ValidateActivity as the change-password screen, one of the login screens
        // where tips are not shown.
        Intent change = new Intent(app(), ValidateActivity.class).putExtra("type", 1);
        launch(ValidateActivity.class, change);
        push("cn.jpush.android.intent.MESSAGE_RECEIVED", EXTRA);
        // No new dialog was created and the old one stays closed, so the push raised nothing over
        // this screen.
        assertSame(tip, ShadowDialog.getLatestDialog());
        assertFalse(tip.isShowing());
    }

    @Test
    public void notificationsShowTheTipOpenTheOrderAndRegistrationIsLogged() {
        signIn();
        launch(MainActivity.class);
        // For a received notification, the alert text becomes the tip message under the
        // order-taking title.
        Intent notification = new Intent("cn.jpush.android.intent.NOTIFICATION_RECEIVED")
                .putExtra("cn.jpush.android.ALERT", "您有新的工单待接").putExtra("cn.jpush.android.NOTIFICATION_ID", 5);
        push(notification, EXTRA);
        Dialog tip = ShadowDialog.getLatestDialog();
        assertEquals("接单提醒", textOf(tip, R.id.txt_tip));
        assertEquals("您有新的工单待接", textOf(tip, R.id.txt_message));

        // An opened notification goes straight to the order details with the id from EXTRA,
        // without showing a tip.
        push("cn.jpush.android.intent.NOTIFICATION_OPENED", EXTRA);
        Intent order = nextStarted();
        assertEquals(OrderDetailActivity.class.getName(), order.getComponent().getClassName());
        assertEquals(1001, order.getLongExtra("id", 0));

        // Registration carries no EXTRA, so null skips the extra and only the registration id is
        // sent.
        push(new Intent("cn.jpush.android.intent.REGISTRATION").putExtra("cn.jpush.android.REGISTRATION_ID", "1a0018970a"), null);
        boolean logged = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            // Scans every log entry, so the match counts wherever it appears among the logs.
            logged |= item.type == Log.DEBUG && item.msg.contains("Registration Id : 1a0018970a");
        }
        assertTrue(logged);
    }

    private static void push(String action, String extra) {
        push(new Intent(action), extra);
    }

    /** Sends the broadcast as the push service does. */
    private static void push(Intent intent, String extra) {
        if (extra != null) {
            intent.putExtra("cn.jpush.android.EXTRA", extra);
        }
        // The category is the package name, matching how the push service addresses the app's
        // receivers; idling then runs the posted work before any assertion.
        app().sendBroadcast(intent.addCategory(app().getPackageName()));
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String textOf(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }
}
