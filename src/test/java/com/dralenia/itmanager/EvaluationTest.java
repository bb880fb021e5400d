/*
 * Checks the evaluations list reached from MainActivity's Me tab and the detail screen that a row
 * opens. It then checks that list's paging and refresh failures, using AppTest's shared helpers
 * with a smaller page size.
 */
package com.dralenia.itmanager;

import android.support.v7.widget.RecyclerView;
import android.widget.RatingBar;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.ui.activity.order.EvaDetailActivity;
import com.dralenia.itmanager.ui.activity.order.EvaluateActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.util.ReflectionHelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class EvaluationTest extends AppTest {

    @Test
    public void opensAnEvaluationFromTheMeTab() {
        signIn();
        MainActivity main = launch(MainActivity.class);
        click(main, R.id.txt_tab_person);
        click(main, R.id.rel_eva);
        EvaluateActivity evaluations = follow(EvaluateActivity.class);
        final RecyclerView list = evaluations.findViewById(R.id.list);
        // All six evaluations held by StubServer arrive in the first load.
        waitUntil("the evaluations", () -> list.getAdapter().getItemCount() == 6);
        clickRow(list, 1);
        // The trailing newline proves the company name is a whole TextView's text, not part of a
        // longer one.
        assertTrue(text(list.findViewHolderForAdapterPosition(1).itemView).contains("江南贸易集团\n"));

        final EvaDetailActivity detail = follow(EvaDetailActivity.class);
        waitUntil("the evaluation", () -> text(detail).contains("处理及时，讲解也很清楚"));
        assertEquals("不错", ((TextView) detail.findViewById(R.id.txt_score)).getText().toString());
        // A delta of 0 demands a rating of exactly 4.
        assertEquals(4f, ((RatingBar) detail.findViewById(R.id.rating_bar)).getRating(), 0f);
        RecyclerView tags = detail.findViewById(R.id.list_tag);
        // The tag list is laid out after its own load, so the test waits until two rows are bound.
        waitUntil("the tags", () -> tags.getChildCount() == 2);
        assertEquals("技术专业\n讲解清楚\n", text(tags));
        assertTrue(text(detail).contains("服务已完成"));
    }

    @Test
    public void aFailedPageIsAskedAgainAndFailedOrEmptyRefreshesStopTheSpinner() {
        signIn();
        ActivityController<EvaluateActivity> screen = Robolectric.buildActivity(EvaluateActivity.class);
        // The field is set before setup(), so the first request in onCreate already asks for pages
        // of 4.
        ReflectionHelpers.setField(screen.get(), "rows", "4"); // pages of 4, so the 6 evaluations take two
        EvaluateActivity evaluations = screen.setup().get();
        final RecyclerView list = evaluations.findViewById(R.id.list);
        waitUntil("page 1", () -> list.getAdapter().getItemCount() == 4);
        settle();
        // The extra settle checks that page 2 is not loaded before the list is scrolled.
        assertEquals(4, list.getAdapter().getItemCount());
        failedPageAskedAgain(list);
        waitUntil("page 2", () -> list.getAdapter().getItemCount() == 6);

        // The retry reloads only page 1, hence 4 rows. "evaluations" names StubServer's static
        // list that is cleared to make the final pull come back empty.
        failedAndEmptyPullsStopTheSpinner(evaluations, list, 4, "evaluations");
    }
}
