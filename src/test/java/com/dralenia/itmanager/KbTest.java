/*
 * Drives the knowledge-base tab of MainActivity against StubServer: its pager of a recommend list
 * and category lists, the two-level category popup leading to KbListActivity, article pages with
 * visit counting, and paging and pull-to-refresh failures. kbTab() signs in and waits for the four
 * tabs. list() finds a pager page's RecyclerView by its fragment tag, and openMenu() shows the
 * popup and lets its requests finish. Several tests switch StubServer down and back up around
 * scrolls, so that a page load fails and is then asked for again.
 */
package com.dralenia.itmanager;

import android.app.Activity;
import android.content.Intent;
import android.support.design.widget.TabLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.ListView;
import android.widget.PopupWindow;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.kb.KbDetailActivity;
import com.dralenia.itmanager.ui.activity.kb.KbListActivity;

import org.junit.Test;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Scanner;

import server.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class KbTest extends AppTest {

    /**
     * Opens the category menu and lets the level requests that opening sends finish, so that the
     * answer to a later tap is the last to reach the second level.
     */
    private PopupWindow openMenu(MainActivity main) {
        click(main, R.id.txt_menu);
        settle();
        // The popup the click just showed is the latest one the application knows of.
        return shadowOf(app()).getLatestPopupWindow();
    }

    @Test
    public void tabsShowRecommendAndCategoryListsAndRowOpensArticle() {
        MainActivity main = kbTab();
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // The first tab is fixed, and the other three are category names from the server.
        assertEquals("推荐 路由器 激光打印机 台式电脑", titles(tabs));
        RecyclerView recommend = list(main, 0);
        waitUntil("the recommended articles", () -> recommend.getAdapter().getItemCount() == 10);
        assertTrue(text(recommend).contains("路由器无法拨号的排查步骤"));

        ((ViewGroup) tabs.getChildAt(0)).getChildAt(2).performClick();
        // Index 2 is the page of the third tab, the one just clicked.
        RecyclerView printers = list(main, 2);
        waitUntil("the printer articles", () -> printers.getAdapter().getItemCount() == 2);
        assertTrue(text(printers).contains("打印字迹模糊有底灰的处理"));
        clickRow(printers, 1);
        Intent open = nextStarted();
        assertEquals(KbDetailActivity.class.getName(), open.getComponent().getClassName());
        // The article id reaches KbDetailActivity as a String extra.
        assertEquals("106", open.getStringExtra("id"));
        // The row's view count updates after the row is opened, so the visit was recorded.
        waitUntil("the counted visit", () -> text(printers).contains("78 浏览"));
    }

    @Test
    public void menuOpensTheListOfASecondLevelCategory() {
        MainActivity main = kbTab();
        PopupWindow popup = openMenu(main);
        ListView one = popup.getContentView().findViewById(R.id.list_one);
        ListView two = popup.getContentView().findViewById(R.id.list_two);
        // Opening the menu fills level one and the second level of its first entry.
        waitUntil("both levels", () -> text(one).equals("网络设备\n打印设备\n电脑终端\n")
                && text(two).equals("路由器\n交换机\n"));

        // Choosing the second first-level entry reloads the second level for it.
        one.performItemClick(one.getChildAt(1), 1, 1);
        waitUntil("level two of 打印设备", () -> text(two).equals("激光打印机\n复印机\n"));
        two.performItemClick(two.getChildAt(1), 1, 1);
        // Choosing a second-level entry dismisses the popup and starts KbListActivity.
        assertFalse(popup.isShowing());
        KbListActivity list = follow(KbListActivity.class);
        RecyclerView rows = list.findViewById(R.id.list);
        waitUntil("the copier articles", () -> rows.getAdapter().getItemCount() == 2);
        assertTrue(text(list).contains("复印机"));
        assertTrue(text(rows).contains("复印机复印发黑的原因"));
        assertTrue(text(rows).contains("复印机保养周期说明"));
    }

    @Test
    public void aCategoryPageThatFailsToLoadIsAskedAgain() {
        MainActivity main = kbTab();
        PopupWindow popup = openMenu(main);
        ListView one = popup.getContentView().findViewById(R.id.list_one);
        ListView two = popup.getContentView().findViewById(R.id.list_two);
        waitUntil("level one", () -> text(one).equals("网络设备\n打印设备\n电脑终端\n"));
        one.performItemClick(one.getChildAt(2), 2, 2);
        waitUntil("level two of 电脑终端", () -> text(two).equals("台式电脑\n笔记本电脑\n"));
        two.performItemClick(two.getChildAt(1), 1, 1);
        RecyclerView rows = follow(KbListActivity.class).findViewById(R.id.list);
        waitUntil("page 1", () -> rows.getAdapter().getItemCount() == 10);

        StubServer.setDown(true);
        // With the server down, reaching row 9 asks for page 2 and fails; scrolling away and
        // settling leaves the 10 rows unchanged.
        rows.scrollToPosition(9);
        settle();
        rows.scrollBy(0, -5000);
        settle();
        assertEquals(10, rows.getAdapter().getItemCount());
        StubServer.setDown(false);
        // Returning to the end with the server up binds the last row again and asks for page 2,
        // which holds one row, giving 11.
        rows.scrollBy(0, 5000);
        waitUntil("page 2 asked again", () -> rows.getAdapter().getItemCount() == 11);
        rows.scrollToPosition(10);
        settle();
        assertTrue(text(rows.findViewHolderForAdapterPosition(10).itemView).contains("笔记本耳机没有声音"));
        // The list sits two levels below the view that holds the empty view.
        assertEquals(View.GONE, ((View) rows.getParent().getParent()).findViewById(R.id.empty).getVisibility());
    }

    @Test
    public void menuShowsTheLevelsLoadedWithTheTabWhenTheServerIsThenDown() {
        MainActivity main = kbTab();
        // This settle lets the tab's own category requests finish while the server is up; the
        // popup then shows those levels even though the server is down.
        settle();
        StubServer.setDown(true);
        PopupWindow popup = openMenu(main);
        ListView one = popup.getContentView().findViewById(R.id.list_one);
        ListView two = popup.getContentView().findViewById(R.id.list_two);
        waitUntil("both levels", () -> text(one).equals("网络设备\n打印设备\n电脑终端\n")
                && text(two).equals("路由器\n交换机\n"));
    }

    @Test
    public void articlePageIsLoadedAndCountsTheVisit() throws Exception {
        signIn();
        Activity detail = launch(KbDetailActivity.class,
                new Intent(app(), KbDetailActivity.class).putExtra("id", "108"));
        assertTrue(text(detail).contains("详情"));
        String url = shadowOf((WebView) detail.findViewById(R.id.wv_userr_using_item_show)).getLastLoadedUrl();
        // The page is a URL built from the article id, not content loaded by the app itself.
        assertEquals("http://www.kb-host.example:8094/article/detail?id=108", url);

        // The URL is fetched over HttpURLConnection and answered by StubServer with the article
        // page.
        HttpURLConnection page = (HttpURLConnection) new URL(url).openConnection();
        assertEquals(200, page.getResponseCode());
        assertTrue(new Scanner(page.getInputStream(), "UTF-8").useDelimiter("\\A").next().contains("电脑蓝屏代码速查"));
        // The visit count is read back as a String after the page load.
        assertEquals("306", StubServer.visitTimes("108"));
    }

    @Test
    public void pagingAppendsThePagesAfterTheFirstAndStopsAtTheLast() {
        MainActivity main = kbTab();
        RecyclerView recommend = list(main, 0);
        waitUntil("page 1", () -> recommend.getAdapter().getItemCount() == 10);
        // A failed page 2 is asked again once the server is back and the last row shows again.
        StubServer.setDown(true);
        recommend.scrollToPosition(9);
        settle();
        StubServer.setDown(false);
        // The scroll goes far enough up that the last row leaves the screen and is bound again on
        // the way back.
        recommend.scrollBy(0, -10000);
        settle();
        recommend.scrollBy(0, 10000);
        waitUntil("page 2", () -> recommend.getAdapter().getItemCount() == 11);
        recommend.scrollToPosition(10);
        settle();
        // Still 11 after settling at row 10, so no page is asked for after the last one.
        assertEquals(11, recommend.getAdapter().getItemCount());
        assertTrue(text(recommend).contains("笔记本屏幕闪烁的处理"));
        assertEquals(View.GONE, ((View) recommend.getParent().getParent()).findViewById(R.id.empty).getVisibility());
        recommend.scrollToPosition(0);
        settle();
        // Page 1's rows are still present, so page 2 was appended rather than replacing them.
        assertTrue(text(recommend).contains("路由器无法拨号的排查步骤"));
    }

    @Test
    public void aFailedPullStopsTheSpinner() {
        MainActivity main = kbTab();
        RecyclerView routers = list(main, 1);
        waitUntil("the router articles", () -> routers.getAdapter().getItemCount() == 2);
        StubServer.setDown(true);
        // The list's direct parent is the SwipeRefreshLayout that pull() drives.
        pull((SwipeRefreshLayout) routers.getParent());
        assertFalse(((SwipeRefreshLayout) routers.getParent()).isRefreshing());
    }

    @Test
    public void aPullThatFindsNoArticlesStopsTheSpinner() {
        MainActivity main = kbTab();
        RecyclerView recommend = list(main, 0);
        waitUntil("page 1", () -> recommend.getAdapter().getItemCount() == 10);
        // Removing ids 101 to 111, eleven articles, leaves the recommend list empty on the server.
        for (int id = 101; id <= 111; id++) {
            StubServer.removeArticle(String.valueOf(id));
        }
        pull((SwipeRefreshLayout) recommend.getParent());
        assertFalse(((SwipeRefreshLayout) recommend.getParent()).isRefreshing());
    }

    private static MainActivity kbTab() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_kb);
        TabLayout tabs = main.findViewById(R.id.tab_main);
        // Four tabs: recommend plus the three categories.
        waitUntil("the tabs", () -> tabs.getTabCount() == 4);
        return main;
    }

    /** The list of page i of the knowledge-base pager, once the page is made. */
    private static RecyclerView list(MainActivity main, int i) {
        // This is the tag FragmentPagerAdapter gives a page. "tab2" is the fragment holding the
        // pager, and pages are made lazily, hence the wait.
        String tag = "android:switcher:" + R.id.kb_viewpager + ":" + i;
        waitUntil("page " + i, () -> main.getSupportFragmentManager().findFragmentByTag("tab2")
                .getChildFragmentManager().findFragmentByTag(tag).getView() != null);
        return main.getSupportFragmentManager().findFragmentByTag("tab2").getChildFragmentManager()
                .findFragmentByTag(tag).getView().findViewById(R.id.list);
    }

    private static String titles(TabLayout tabs) {
        StringBuilder sb = new StringBuilder();
        for (int i = 0; i < tabs.getTabCount(); i++) {
            // The titles are joined with single spaces, with none before the first.
            sb.append(i == 0 ? "" : " ").append(tabs.getTabAt(i).getText());
        }
        return sb.toString();
    }
}
