/*
 * Checks the settings screen: each row starts its screen, the password row starts ValidateActivity
 * in change mode, and logging out clears posted notifications and the stored name and access
 * token. It also checks that logout returns to LoginActivity and finishes the main and settings
 * screens behind it.
 */
package com.dralenia.itmanager;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;

import com.dralenia.itmanager.app.Constants;
import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.login.LoginActivity;
import com.dralenia.itmanager.ui.activity.login.ValidateActivity;
import com.dralenia.itmanager.ui.activity.person.AboutActivity;
import com.dralenia.itmanager.ui.activity.person.AccountActivity;
import com.dralenia.itmanager.ui.activity.person.SettingActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class SettingsTest extends AppTest {

    @Test
    public void settingsRowsOpenTheirScreensAndLogOutClearsTheSession() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.rel_person);
        assertEquals(AccountActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(settings, R.id.rel_change);
        Intent change = nextStarted();
        assertEquals(ValidateActivity.class.getName(), change.getComponent().getClassName());
        // Type 1 opens ValidateActivity as the change-password screen; PushTest uses the same
        // extra.
        assertEquals(1, change.getIntExtra("type", 0));
        click(settings, R.id.rel_about);
        assertEquals(AboutActivity.class.getName(), nextStarted().getComponent().getClassName());

        // A notification is posted first so the logout can be seen to cancel it; creating the
        // channel lets the Notification.Builder call with a channel id work.
        NotificationManager notifications = (NotificationManager) app().getSystemService(Context.NOTIFICATION_SERVICE);
        notifications.createNotificationChannel(new NotificationChannel("push", "push", NotificationManager.IMPORTANCE_DEFAULT));
        notifications.notify(7, new Notification.Builder(app(), "push").setContentTitle("接单提醒").build());
        click(settings, R.id.txt_logout);
        // Logout cancelled every posted notification.
        assertEquals(0, shadowOf(notifications).size());
        assertEquals("", SharedPreferencesHelper.get(app(), "name", ""));
        assertEquals("", SharedPreferencesHelper.get(app(), Constants.ACCESS, ""));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Both earlier screens are finishing, so going back after logout cannot return to a
        // signed-in screen.
        assertTrue(main.isFinishing());
        assertTrue(settings.isFinishing());
    }
}
