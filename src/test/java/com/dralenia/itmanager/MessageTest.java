/*
 * Tests the system message list reached from the me tab. The first page holds 10 rows, a pull
 * refresh reloads it to the same 10, and showing the last row fetches a second page that brings
 * the list to 12. A row opens the order it names. The second test sets the stub server down while
 * page 2 is asked for, then checks that scrolling back to the end asks for that page again once
 * the server is up. pullDown builds the gesture by hand.
 */
package com.dralenia.itmanager;

import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.order.OrderDetailActivity;
import com.dralenia.itmanager.ui.activity.person.MessActivity;

import org.junit.Test;

import java.lang.reflect.Method;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MessageTest extends AppTest {

    @Test
    public void pagesAfterRefreshAndOpensTheOrder() throws Exception {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_person);
        click(main, R.id.rel_system);
        MessActivity messages = follow(MessActivity.class);
        final RecyclerView list = messages.findViewById(R.id.list);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);

        final SwipeRefreshLayout refresh = messages.findViewById(R.id.refresh);
        pullDown(refresh);
        assertTrue(refresh.isRefreshing());
        waitUntil("the refresh", () -> !refresh.isRefreshing());
        assertEquals(10, list.getAdapter().getItemCount());

        // Showing row 9, the last of page 1, asks for page 2. Showing row 11 afterwards leaves the
        // count at 12, so no third page follows.
        list.scrollToPosition(9);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        settle();
        assertEquals(12, list.getAdapter().getItemCount());
        clickRow(list, 11);
        assertTrue(text(list.findViewHolderForAdapterPosition(11).itemView).contains("催促未完成工单"));

        final OrderDetailActivity order = follow(OrderDetailActivity.class);
        // The message passes the order id to the detail as a long extra.
        assertEquals(2008L, order.getIntent().getLongExtra("id", 0));
        waitUntil("the order", () -> text(order).contains("服务未完成"));
        assertFalse(order.isFinishing());
    }

    @Test
    public void aPageThatFailsToLoadIsAskedAgain() {
        signIn();
        MessActivity messages = launch(MessActivity.class);
        final RecyclerView list = messages.findViewById(R.id.list);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 10);

        StubServer.setDown(true);
        // The failed request for page 2 leaves the count at 10. Scrolling up and then down again
        // makes the list ask for the same page.
        list.scrollToPosition(9);
        settle();
        list.scrollBy(0, -2000);
        settle();
        assertEquals(10, list.getAdapter().getItemCount());
        StubServer.setDown(false);
        list.scrollBy(0, 2000);
        waitUntil("page 2 asked again", () -> list.getAdapter().getItemCount() == 12);
        list.scrollToPosition(11);
        settle();
        assertTrue(text(list.findViewHolderForAdapterPosition(11).itemView).contains("催促未完成工单"));
    }

    /** A finger drags the list down from its top, then the spinner's animation ends (the host runs none). */
    private static void pullDown(SwipeRefreshLayout refresh) throws Exception {
        // All events share the down time t, and each event time is t plus its y, so the moves
        // arrive in order 40 ms apart and the up comes at t + 640.
        long t = SystemClock.uptimeMillis();
        float x = refresh.getWidth() / 2f;
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, x, 20, 0));
        // Fifteen moves (y = 40, 80, …, 600) drag the finger 580 px below the down point at y 20.
        for (int y = 40; y <= 600; y += 40) {
            refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        refresh.dispatchTouchEvent(MotionEvent.obtain(t, t + 640, MotionEvent.ACTION_UP, x, 600, 0));
        // View.onAnimationEnd is not public, so reflection reaches it. It is called on each child
        // that still holds an animation, so the spinner's move completes without an animation
        // clock.
        Method end = View.class.getDeclaredMethod("onAnimationEnd");
        end.setAccessible(true);
        for (int i = 0; i < refresh.getChildCount(); i++) {
            if (refresh.getChildAt(i).getAnimation() != null) {
                end.invoke(refresh.getChildAt(i));
            }
        }
    }
}
