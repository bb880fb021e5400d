/*
 * Drives the login screens under Robolectric with helpers inherited from AppTest, and checks which
 * activity each screen starts next and what it stores. The tests cover the splash routing on a
 * stored name and a successful login that stores the account, gets a token and reports the push
 * registration ID to StubServer. They also cover the validation toasts, the server's
 * wrong-password refusal, how refreshAuth answers an empty or null token model, and the reset
 * screen opening a result screen that finishes from its button.
 */
package com.dralenia.itmanager;

import android.content.Intent;

import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.login.ChangeResultActivity;
import com.dralenia.itmanager.ui.activity.login.LoginActivity;
import com.dralenia.itmanager.ui.activity.login.ResetActivity;
import com.dralenia.itmanager.ui.activity.login.SplashActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;
import com.dralenia.itmanager.utils.ShowDialog;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import cn.jpush.android.api.JPushInterface;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    @Test
    public void splashOpensLoginWhenNoOneIsLoggedInElseMain() {
        // With no stored name the splash routes to login; storing a name before the second launch
        // switches the route to main.
        launch(SplashActivity.class);
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        SharedPreferencesHelper.put(app(), "name", "张伟");
        SplashActivity splash = launch(SplashActivity.class);
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // After routing to main the splash is already finishing, so it does not stay under the
        // main screen.
        assertTrue(splash.isFinishing());
    }

    @Test
    public void loginStoresTheAccountAndOpensMain() {
        final LoginActivity login = launch(LoginActivity.class);
        type(login, R.id.edt_account, PHONE);
        type(login, R.id.edt_pwd, PWD);
        click(login, R.id.txt_login);
        // Login answers asynchronously, so the test polls until the activity finishes before it
        // reads the started intent and the stored preferences.
        waitUntil("login to finish", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing();
            }
        });
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        // Name, avatar and star come from the login answer, while phone and password are the
        // values typed above.
        assertEquals("张伟", SharedPreferencesHelper.get(app(), "name", ""));
        assertEquals(PHONE, SharedPreferencesHelper.get(app(), "phone", ""));
        assertEquals(PWD, SharedPreferencesHelper.get(app(), "pwd", ""));
        assertEquals(StubServer.avatar(), SharedPreferencesHelper.get(app(), "face", ""));
        assertEquals("4.5", SharedPreferencesHelper.get(app(), "star", ""));
        assertFalse(GlobalToken.getToken().isEmpty());
        // The registration ID the device holds must equal the one the stub server received, so a
        // login also reports it.
        assertEquals(JPushInterface.getRegistrationID(app()), StubServer.registrationId());
    }

    @Test
    public void loginRefusesEmptyFieldsABadPhoneAndAWrongPassword() {
        LoginActivity login = launch(LoginActivity.class);
        // The checks run in order (empty account, empty password, then a number the phone check
        // rejects), and each gives its own toast before any request is sent.
        click(login, R.id.txt_login);
        assertEquals("帐号不能为空", toast());
        type(login, R.id.edt_account, PHONE);
        click(login, R.id.txt_login);
        assertEquals("密码不能为空", toast());
        type(login, R.id.edt_account, "12800138000");
        type(login, R.id.edt_pwd, PWD);
        click(login, R.id.txt_login);
        assertEquals("请输入正确的手机号", toast());
        type(login, R.id.edt_account, PHONE);
        type(login, R.id.edt_pwd, "654321");
        click(login, R.id.txt_login);
        // Only the server refuses a wrong password, so its toast arrives asynchronously and has to
        // be waited for.
        waitUntil("the refusal", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "帐号或密码错误".equals(toast());
            }
        });
        settle();
        // After the refusal the loading dialog is closed, the screen stays open, nothing is stored
        // and no registration ID reaches the server.
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertFalse(login.isFinishing());
        assertEquals("", SharedPreferencesHelper.get(app(), "name", ""));
        assertNull(StubServer.registrationId());
    }

    @Test
    public void aTokenAnswerWithoutTokensClosesTheDialog() {
        LoginActivity login = launch(LoginActivity.class);
        ShowDialog.showDialog("正在登录中..", login);
        // refreshAuth is called directly: a model without tokens and a null model each close the
        // loading dialog, each with a different toast.
        login.refreshAuth(new TokenModel());
        assertEquals("用户名或密码错误", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        ShowDialog.showDialog("正在登录中..", login);
        login.refreshAuth(null);
        assertEquals("请求出错了", toast());
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
    }

    @Test
    public void resetOpensTheResultWhichCloses() {
        ResetActivity reset = launch(ResetActivity.class);
        click(reset, R.id.txt_reset);
        Intent next = nextStarted();
        // Both intents must resolve through the package manager, which means both activities are
        // declared in the manifest.
        assertNotNull(app().getPackageManager().resolveActivity(next, 0));
        assertNotNull(app().getPackageManager().resolveActivity(new Intent(app(), ResetActivity.class), 0));
        // The result screen gets the exact intent that reset started, with whatever extras reset
        // put in it.
        ChangeResultActivity result = launch(ChangeResultActivity.class, next);
        assertTrue(text(result).contains("密码修改成功，请重新登录"));
        click(result, R.id.txt_reset);
        assertTrue(result.isFinishing());
    }
}
