package com.dralenia.itmanager;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dralenia.itmanager.api.RetrofitHelper;
import com.dralenia.itmanager.api.token.GlobalToken;
import com.dralenia.itmanager.api.token.TokenModel;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

import org.junit.Before;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.List;
import java.util.concurrent.Callable;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * Base of the app's tests: the server stand-in runs in-process, is reset before each test, and the
 * helpers drive the app as a user does.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {
    protected static final String PHONE = "13800138000";
    protected static final String PWD = "123456";

    @BeforeClass
    public static void startServer() {
        StubServer.start();
    }

    @Before
    public void resetServer() {
        StubServer.reset();
        // The tokens live in static fields, which outlive the app between tests.
        GlobalToken.updateToken("");
        GlobalToken.updateRefresh("");
    }

    protected static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    /** Signs in as LoginActivity does: a token from the server, then the stored account. */
    protected static void signIn() {
        TokenModel token = new RetrofitHelper().getToken(PHONE, PWD).blockingFirst();
        GlobalToken.updateToken(token.access_token);
        GlobalToken.updateRefresh(token.refresh_token);
        SharedPreferencesHelper.put(app(), "name", "张伟");
        SharedPreferencesHelper.put(app(), "phone", PHONE);
        SharedPreferencesHelper.put(app(), "pwd", PWD);
    }

    /** Runs the main looper until the condition holds (RxJava and Glide work on other threads). */
    protected static void waitUntil(String what, Callable<Boolean> condition) {
        long end = System.currentTimeMillis() + 15000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                if (Boolean.TRUE.equals(condition.call())) {
                    return;
                }
                Thread.sleep(10);
            } catch (Exception e) {
                // not yet
            }
        }
        fail("timed out waiting for " + what);
    }

    /** Lets pending work (requests, posts) run for a while. */
    protected static void settle() {
        long end = System.currentTimeMillis() + 400;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
            try {
                Thread.sleep(10);
            } catch (InterruptedException ignored) {
            }
        }
    }

    protected static <T extends Activity> T launch(Class<T> type, Intent intent) {
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    protected static <T extends Activity> T launch(Class<T> type) {
        return launch(type, new Intent(app(), type));
    }

    /** The next screen the app started, checked to be of the given type, and launched. */
    protected static <T extends Activity> T follow(Class<T> type) {
        Intent next = nextStarted();
        assertNotNull("no screen was started", next);
        assertEquals(type.getName(), next.getComponent().getClassName());
        return launch(type, next);
    }

    protected static Intent nextStarted() {
        return shadowOf(app()).getNextStartedActivity();
    }

    /** The text of the latest toast (CustomToast puts it in a view of its own). */
    protected static String toast() {
        if (ShadowToast.getLatestToast() == null) {
            return null;
        }
        String plain = ShadowToast.getTextOfLatestToast();
        if (plain != null && !plain.isEmpty()) {
            return plain;
        }
        View view = ShadowToast.getLatestToast().getView();
        TextView message = view == null ? null : (TextView) view.findViewById(R.id.message);
        return message == null ? null : message.getText().toString();
    }

    /** All text the user can see under the view. */
    protected static String text(View view) {
        StringBuilder sb = new StringBuilder();
        collect(view, sb);
        return sb.toString();
    }

    private static void collect(View view, StringBuilder sb) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView) {
            sb.append(((TextView) view).getText()).append('\n');
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), sb);
            }
        }
    }

    protected static String text(Activity activity) {
        return text(activity.getWindow().getDecorView());
    }

    protected static void type(Activity activity, int id, String value) {
        ((EditText) activity.findViewById(id)).setText(value);
    }

    protected static void click(Activity activity, int id) {
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** A pull down on the list: the spinner shows and the list's refresh listener runs. */
    protected static void pull(SwipeRefreshLayout refresh) {
        refresh.setRefreshing(true);
        ((SwipeRefreshLayout.OnRefreshListener) ReflectionHelpers.getField(refresh, "mListener")).onRefresh();
        settle();
    }

    /**
     * Scrolls to the end while the server is down, waits for that load to end, then scrolls away
     * and back to the end once the server is up.
     */
    protected static void failedPageAskedAgain(RecyclerView list) {
        list.setItemViewCacheSize(0); // the last row scrolled back in is bound again
        StubServer.setDown(true);
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
        waitUntil("the failed load to end", () -> !((BaseQuickAdapter<?, ?>) list.getAdapter()).isLoading());
        StubServer.setDown(false);
        list.scrollToPosition(0);
        settle();
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        settle();
    }

    /**
     * A pull while the server is down shows the error and stops the spinner, the error's retry
     * brings back page 1 (firstPage rows), and once the server's list is emptied a pull shows the
     * empty view and stops the spinner.
     */
    protected static void failedAndEmptyPullsStopTheSpinner(Activity screen, RecyclerView list, int firstPage,
                                                           String serverList) {
        SwipeRefreshLayout refresh = screen.findViewById(R.id.refresh);
        View empty = screen.findViewById(R.id.empty);
        StubServer.setDown(true);
        pull(refresh);
        waitUntil("the error", () -> text(empty).contains("数据加载出错了，请重试~"));
        assertFalse(refresh.isRefreshing());
        StubServer.setDown(false);
        empty.performClick();
        waitUntil("page 1 again", () -> list.getAdapter().getItemCount() == firstPage && empty.getVisibility() == View.GONE);
        ReflectionHelpers.<List<?>>getStaticField(StubServer.class, serverList).clear();
        pull(refresh);
        waitUntil("the empty view", () -> empty.getVisibility() == View.VISIBLE);
        assertFalse(refresh.isRefreshing());
    }

    /** Taps row i of a list, once it is laid out. */
    protected static void clickRow(final RecyclerView list, final int i) {
        waitUntil("row " + i, new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return list.findViewHolderForAdapterPosition(i) != null;
            }
        });
        list.findViewHolderForAdapterPosition(i).itemView.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }
}
