/*
 * Covers the knowledge-base search flow: hot words on SearchActivity, a keyboard search that
 * replaces it with SearchSecondActivity, new searches from the results screen, the highlighted
 * keyword in titles, the history of words, and the refusal of blank input. byKeyboard hides the
 * difference between searching from the first screen and from the results screen. rows waits until
 * the adapter holds the expected count and the last row is bound. highlight then reads the single
 * colour span in a row's title.
 */
package com.dralenia.itmanager;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.view.MotionEvent;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.kb.KbDetailActivity;
import com.dralenia.itmanager.ui.activity.kb.SearchActivity;
import com.dralenia.itmanager.ui.activity.kb.SearchSecondActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class SearchTest extends AppTest {

    @Test
    public void searchFromKbTabShowsHighlightedResultsAndOpensArticle() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_kb);
        click(main, R.id.rel_search);
        SearchActivity search = follow(SearchActivity.class);
        // Hot words are rendered as tags whose text joins with newlines; with no history yet, the
        // history row is hidden.
        waitUntil("the hot words", () -> text(search.findViewById(R.id.tag_hot)).contains("打印机\n卡纸\n蓝屏"));
        assertEquals(View.GONE, search.findViewById(R.id.rel_his).getVisibility());

        SearchSecondActivity results = byKeyboard(search, "打印");
        RecyclerView rows = rows(results, 2);
        assertTrue(text(rows).contains("激光打印机卡纸处理方法\n打印字迹模糊有底灰的处理"));
        // The title "激光打印机卡纸处理方法" has two characters before "打印", so the highlight span starts at
        // 2.
        assertEquals(2, highlight(rows, 0));

        type(results, R.id.edt_search, "复印机");
        EditText box = results.findViewById(R.id.edt_search);
        // An ACTION_UP at (5, 5) inside the search box starts a search from the results screen
        // without the keyboard key.
        box.dispatchTouchEvent(MotionEvent.obtain(0, SystemClock.uptimeMillis(), MotionEvent.ACTION_UP, 5, 5, 0));
        waitUntil("the new results", () -> text(rows).contains("复印机复印发黑的原因\n复印机保养周期说明"));
        // "复印机" opens "复印机保养周期说明", so its span starts at 0.
        assertEquals(0, highlight(rows, 1));
        clickRow(rows, 1);
        Intent open = nextStarted();
        assertEquals(KbDetailActivity.class.getName(), open.getComponent().getClassName());
        // Row 1's article id is passed as a string extra.
        assertEquals("112", open.getStringExtra("id"));
    }

    @Test
    public void historyKeepsEachWordOnceNewestFirstAndIsCleared() {
        signIn();
        SearchSecondActivity results = byKeyboard(launch(SearchActivity.class), "蓝屏");
        byKeyboard(results, "交换机");
        results.finish();
        // Four searches run here: 蓝屏 and 交換机 from the first screen's path, then 交换机 and 蓝屏 again;
        // the history asserted below must hold each word once.
        results = byKeyboard(launch(SearchActivity.class), "交换机");
        byKeyboard(results, "蓝屏");
        // Waits for the last search's single result before finishing, so its request is complete.
        rows(results, 1);
        results.finish();

        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().pause().resume().get();
        // The asserted order lists 交换机 before 蓝屏; that is the order of the two searches started
        // from SearchActivity, newest first, and each word appears once.
        assertEquals("交换机\n蓝屏\n", text(search.findViewById(R.id.tag_history)));
        click(search, R.id.img_del);
        assertEquals(View.GONE, search.findViewById(R.id.rel_his).getVisibility());
        assertEquals(View.GONE, search.findViewById(R.id.tag_history).getVisibility());
        search.finish();
        assertEquals(View.GONE, launch(SearchActivity.class).findViewById(R.id.rel_his).getVisibility());
    }

    @Test
    public void emptySearchTextIsRefusedOnBothScreens() {
        signIn();
        SearchActivity search = launch(SearchActivity.class);
        // Spaces alone count as empty input, so no results screen is started and SearchActivity
        // stays open.
        type(search, R.id.edt_search, "  ");
        ((TextView) search.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        assertNull(nextStarted());
        assertFalse(search.isFinishing());

        SearchSecondActivity results = launch(SearchSecondActivity.class,
                new Intent(app(), SearchSecondActivity.class).putExtra("content", "打印"));
        RecyclerView rows = rows(results, 2);
        type(results, R.id.edt_search, "");
        ((TextView) results.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        assertEquals("请输入搜索内容", toast());
        // Exactly two toasts: one refusal from each screen and nothing else.
        assertEquals(2, ShadowToast.shownToastCount());
        settle();
        // The refused search leaves the earlier two results in place.
        assertEquals(2, rows.getAdapter().getItemCount());
        // The refused searches add no history, so a fresh SearchActivity still hides the history
        // row.
        search.finish();
        assertEquals(View.GONE, launch(SearchActivity.class).findViewById(R.id.rel_his).getVisibility());
    }

    /** Types the word and presses the keyboard's search key; the results screen it leads to. */
    private static SearchSecondActivity byKeyboard(Activity screen, String word) {
        type(screen, R.id.edt_search, word);
        ((TextView) screen.findViewById(R.id.edt_search)).onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Only SearchActivity hands off to a new screen and finishes; the results screen searches
        // in place and is returned as it is.
        if (screen instanceof SearchActivity) {
            assertTrue(screen.isFinishing());
            return follow(SearchSecondActivity.class);
        }
        return (SearchSecondActivity) screen;
    }

    private static RecyclerView rows(SearchSecondActivity results, int count) {
        RecyclerView rows = results.findViewById(R.id.list);
        // The bound view holder for the last position shows the rows are laid out, not just
        // counted, so callers can read them at once.
        waitUntil(count + " results", () -> rows.getAdapter().getItemCount() == count
                && rows.findViewHolderForAdapterPosition(count - 1) != null);
        return rows;
    }

    /** Where the highlight starts in the title of row i. */
    private static int highlight(RecyclerView rows, int i) {
        Spanned title = (Spanned) ((TextView) rows.findViewHolderForAdapterPosition(i).itemView
                .findViewById(R.id.txt_search)).getText();
        ForegroundColorSpan[] spans = title.getSpans(0, title.length(), ForegroundColorSpan.class);
        // A title must carry exactly one coloured span, so a missing or doubled highlight fails
        // here.
        assertEquals(1, spans.length);
        return title.getSpanStart(spans[0]);
    }
}
