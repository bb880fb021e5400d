package com.dralenia.itmanager;

import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.ui.activity.person.AboutActivity;

import org.junit.Test;

import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

public class SessionTest extends AppTest {

    @Test
    public void requestsCarryTheTokenAndAnExpiredOneIsRefreshed() {
        signIn();
        String old = GlobalToken.getToken();
        showsAbout();
        assertEquals(old, GlobalToken.getToken());
        StubServer.expireTokens();
        showsAbout();
        assertNotEquals(old, GlobalToken.getToken());
    }

    @Test
    public void aRefusedRefreshLogsInAgainWithTheStoredAccount() {
        signIn();
        StubServer.expireTokens();
        GlobalToken.updateRefresh("bad");
        showsAbout();
        assertNotEquals("bad", GlobalToken.getRefreshToken());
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
