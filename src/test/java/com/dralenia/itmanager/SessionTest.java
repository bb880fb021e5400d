/*
 * Tests how requests handle access tokens against StubServer. A request with a fresh token keeps
 * it, an expired token is refreshed, and a refused refresh falls back to logging in again with the
 * stored account. If that login is refused as well, the request ends with HTTP 401. showsAbout
 * makes one authenticated request by opening the about screen and waiting for the server's text.
 */
package com.dralenia.itmanager;

import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.ui.activity.person.AboutActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

import org.junit.Test;

import java.util.concurrent.Callable;

import retrofit2.HttpException;
import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.fail;

public class SessionTest extends AppTest {

    @Test
    public void requestsCarryTheTokenAndAnExpiredOneIsRefreshed() {
        signIn();
        String old = GlobalToken.getToken();
        showsAbout();
        // An ordinary request with a valid token must not replace it.
        assertEquals(old, GlobalToken.getToken());
        StubServer.expireTokens();
        showsAbout();
        assertNotEquals(old, GlobalToken.getToken());
    }

    @Test
    public void aRefusedRefreshLogsInAgainWithTheStoredAccount() {
        signIn();
        StubServer.expireTokens();
        // The stub refuses this refresh token, so the only way to a new one is a fresh login.
        GlobalToken.updateRefresh("bad");
        showsAbout();
        assertNotEquals("bad", GlobalToken.getRefreshToken());
    }

    @Test
    public void aRefusedReloginEndsTheRequestAsUnauthorized() {
        signIn();
        StubServer.expireTokens();
        GlobalToken.updateRefresh("bad");
        // the password was changed since this login, e.g. on another phone
        SharedPreferencesHelper.put(app(), "pwd", "654321");
        try {
            // blockingFirst rethrows the request's HttpException, so the 401 can be checked
            // directly.
            new RetrofitHelper().getAbout().blockingFirst();
            fail("the request went through");
        } catch (HttpException e) {
            assertEquals(401, e.code());
        }
    }

    private static void showsAbout() {
        final AboutActivity about = launch(AboutActivity.class);
        waitUntil("the about text", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return text(about).contains("服务热线：400-800-8000");
            }
        });
    }
}
