/*
 * Checks the main screen's four tabs: each tab button leaves only its own fragment visible, and
 * showing the me tab reloads the rating from the server and overwrites the stored one. It also
 * checks that launching main restarts push after it was stopped.
 */
package com.dralenia.itmanager;

import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.dralenia.itmanager.ui.activity.MainActivity;
import com.dralenia.itmanager.utils.SharedPreferencesHelper;

import org.junit.Test;

import java.util.List;

import cn.jpush.android.api.JPushInterface;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MainScreenTest extends AppTest {

    @Test
    public void eachTabShowsItsOwnScreenAndTheMeTabRefreshesWhenShown() {
        signIn();
        // The stored 3.0 differs from the server's 4.5, so the final wait proves that a refresh
        // took place.
        SharedPreferencesHelper.put(app(), "star", "3.0");
        JPushInterface.stopPush(app());
        MainActivity main = launch(MainActivity.class);
        assertFalse(JPushInterface.isPushStopped(app()));
        List<Fragment> tabs = main.getSupportFragmentManager().getFragments();
        TextView star = (TextView) main.findViewById(R.id.txt_star);
        int[] buttons = {R.id.txt_tab_index, R.id.txt_tab_order, R.id.txt_tab_kb, R.id.txt_tab_person};
        for (int i = 0; i < 4; i++) {
            settle();
            // The rating stays at the stored 3.0 before every click, so it is the last tab that
            // triggers the reload.
            assertEquals("3.0", star.getText().toString());
            click(main, buttons[i]);
            for (int j = 0; j < 4; j++) {
                assertEquals(i == j, tabs.get(j).getView().getVisibility() == View.VISIBLE);
            }
        }
        waitUntil("the me tab refreshed", () -> "4.5".equals(star.getText().toString()));
        assertEquals("4.5", SharedPreferencesHelper.get(app(), "star", ""));
    }
}
