/*
 * Checks FeedbackActivity's submissions to StubServer. The Me tab's service entry sends the
 * trimmed text with the stored name and type 2. The second test walks through the form's
 * rejections (no user name, blank text, more than 500 characters) and then has a text of exactly
 * 500 characters accepted.
 */
package com.dralenia.itmanager;

import android.content.Intent;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.person.FeedbackActivity;

import org.junit.Test;

import java.util.Map;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class FeedbackTest extends AppTest {

    @Test
    public void sendsServiceFeedbackFromTheMeTab() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_person);
        click(main, R.id.rel_service);
        final FeedbackActivity feedback = follow(FeedbackActivity.class);
        assertEquals("服务反馈", ((TextView) feedback.findViewById(R.id.title)).getText().toString());
        // The surrounding spaces are typed so that the sent record below shows they were trimmed.
        type(feedback, R.id.edt_content, "  上门准时，服务很好  ");
        click(feedback, R.id.txt_commit);
        waitUntil("the feedback sent", feedback::isFinishing);
        assertEquals("反馈成功", toast());
        Map<String, String> sent = StubServer.feedback().get(0);
        // The name comes from signIn()'s stored "name", and type 2 comes from the service entry.
        assertEquals("{content=上门准时，服务很好, name=张伟, type=2}", sent.toString());
    }

    @Test
    public void checkedMistakesOfTheForm() {
        // Without signIn() there is no stored name, which gives the first toast.
        Intent open = new Intent(app(), FeedbackActivity.class).putExtra("title", "意见反馈").putExtra("type", "1");
        FeedbackActivity nameless = launch(FeedbackActivity.class, open);
        assertEquals("缺失用户名请重新登录", toast());
        type(nameless, R.id.edt_content, "没有用户名");
        click(nameless, R.id.txt_commit);
        settle();
        // The settle gives any request time to reach the server; an empty list proves nothing was
        // sent.
        assertTrue(StubServer.feedback().isEmpty());

        signIn();
        final FeedbackActivity feedback = launch(FeedbackActivity.class, open);
        // Text made only of spaces counts as empty.
        type(feedback, R.id.edt_content, "   ");
        click(feedback, R.id.txt_commit);
        assertEquals("反馈内容不能为空", toast());
        type(feedback, R.id.edt_content, repeat(501));
        click(feedback, R.id.txt_commit);
        assertEquals("最多输入500字", toast());
        settle();
        assertTrue(StubServer.feedback().isEmpty());

        // 501 characters is rejected and 500 is accepted, so the limit is inclusive.
        type(feedback, R.id.edt_content, repeat(500));
        click(feedback, R.id.txt_commit);
        waitUntil("the feedback sent", feedback::isFinishing);
        assertEquals(500, StubServer.feedback().get(0).get("content").length());
    }

    /**
     * new char[n] holds n NUL characters, and replace turns each one into the given character.
     */
    private static String repeat(int n) {
        return new String(new char[n]).replace('\0', '好');
    }
}
