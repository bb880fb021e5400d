/*
 * Drives the password screens under Robolectric against StubServer, once for a forgotten password
 * reset with the SMS code the stub issued and once for the settings route fed bad input step by
 * step. Both tests reach ValidateActivity by clicking a row on an earlier screen and following the
 * activity it starts, then check its title to confirm the mode it opened in. The outcome of each
 * attempt is read back from StubServer and SharedPreferencesHelper as well as from the screen.
 */
package com.dralenia.itmanager;

import android.os.Looper;
import android.widget.Button;

import com.dralenia.itmanager.ui.activity.login.LoginActivity;
import com.dralenia.itmanager.ui.activity.login.ValidateActivity;
import com.dralenia.itmanager.ui.activity.person.SettingActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

import org.junit.Test;

import java.time.Duration;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class PasswordTest extends AppTest {

    @Test
    public void forgottenPasswordIsChangedWithTheSmsCode() {
        LoginActivity login = launch(LoginActivity.class);
        click(login, R.id.txt_forget);
        final ValidateActivity validate = follow(ValidateActivity.class);
        assertTrue(text(validate).contains("忘记密码"));
        type(validate, R.id.edt_account, PHONE);
        click(validate, R.id.txt_get);
        // Declared final so the anonymous Callable below can read it across the wait.
        final Button get = (Button) validate.findViewById(R.id.txt_get);
        // The label showing 69 means the countdown has ticked once, so the app accepted the number
        // and started the timer.
        waitUntil("the countdown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return get.getText().toString().equals("获取中（69）");
            }
        });
        // The button stays disabled for the whole countdown, so a second request cannot start
        // while the first is still counting.
        assertFalse(get.isEnabled());
        // RxJava's interval reads the real clock, so the looper's clock runs far past the 70 s.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofHours(1));
        assertEquals("获取验证码", get.getText().toString());
        assertTrue(get.isEnabled());

        SharedPreferencesHelper.put(app(), "name", "张伟");
        // The code must be the one the stub generated for PHONE; a made-up code such as "000000"
        // is refused, as the second test shows.
        type(validate, R.id.edt_valid, StubServer.smsCode(PHONE));
        type(validate, R.id.edt_pwd, "654321");
        click(validate, R.id.txt_change);
        // The screen finishing is the sign that the change went through; the toast and the server
        // state are checked only after it.
        waitUntil("the change", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return validate.isFinishing();
            }
        });
        assertEquals("修改成功", toast());
        assertEquals("654321", StubServer.password());
        assertEquals("", SharedPreferencesHelper.get(app(), "name", ""));
        // After a successful change the app sends the user back to LoginActivity to sign in with
        // the new password.
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void passwordChangeFromSettingsRefusesBadInput() throws InterruptedException {
        SettingActivity settings = launch(SettingActivity.class);
        click(settings, R.id.rel_change);
        ValidateActivity validate = follow(ValidateActivity.class);
        assertTrue(text(validate).contains("修改密码"));
        // This number is refused locally with the same toast both when a code is requested and
        // when the form is submitted, before any request is made.
        type(validate, R.id.edt_account, "1380013800");
        click(validate, R.id.txt_get);
        assertEquals("请输入正确的手机号码", toast());
        click(validate, R.id.txt_change);
        assertEquals("请输入正确的手机号码", toast());
        type(validate, R.id.edt_account, PHONE);
        // Each retry first waits out the tap lock, so each toast comes from that tap's own check.
        submitAgain(validate);
        assertEquals("请输入验证码", toast());
        // "000000" passes the local presence check, but the stub rejects it; the refusal arrives
        // asynchronously, which is why the test waits for the toast.
        type(validate, R.id.edt_valid, "000000");
        submitAgain(validate);
        assertEquals("请输入新密码", toast());
        type(validate, R.id.edt_pwd, "654321");
        submitAgain(validate);
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "验证码错误".equals(toast());
            }
        });
        // After the refusal the stub still holds the old password and the screen stays open.
        assertEquals(PWD, StubServer.password());
        assertFalse(validate.isFinishing());
    }

    /** The button takes one tap in two seconds. */
    private static void submitAgain(ValidateActivity validate) throws InterruptedException {
        // 2100 ms is the two-second lock plus a 100 ms margin, so the next tap falls outside the
        // window.
        Thread.sleep(2100);
        click(validate, R.id.txt_change);
    }
}
