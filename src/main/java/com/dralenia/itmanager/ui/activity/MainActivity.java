package com.dralenia.itmanager.ui.activity;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.SimpleActivity;
import com.dralenia.itmanager.ui.fragment.IndexFragment;
import com.dralenia.itmanager.ui.fragment.KbFragment;
import com.dralenia.itmanager.ui.fragment.OrderFragment;
import com.dralenia.itmanager.ui.fragment.PersonFragment;

import io.reactivex.functions.Consumer;

/**
 * Main screen: four tabs (home orders, finished orders, knowledge base, me) switched from the
 * bottom bar. The tabs are added once and then shown and hidden, so each keeps its state and
 * PersonFragment.onHiddenChanged(false) runs when the "me" tab is shown.
 */
public class MainActivity extends SimpleActivity {
    private static final String TAB = "tab";

    private Fragment[] fragments = new Fragment[4];
    private TextView[] tabs;
    /**
     * Index of the tab shown, 0 to 3 in the bottom bar's order.
     */
    private int current = 0;

    @Override
    protected int getLayout() {
        return R.layout.activity_main;
    }

    @Override
    protected void initEventAndData(Bundle savedInstanceState) {
        // LoginActivity stopped push; it is turned on again once the user is in.
        if (JPushInterface.isPushStopped(getApplicationContext())) {
            JPushInterface.resumePush(getApplicationContext());
        }
        // Looked up here rather than bound, as this class has no view binding.
        tabs = new TextView[]{findViewById(R.id.txt_tab_index),
                findViewById(R.id.txt_tab_order),
                findViewById(R.id.txt_tab_kb),
                findViewById(R.id.txt_tab_person)};

        FragmentManager manager = getSupportFragmentManager();
        if (savedInstanceState != null) {
            // The fragment manager has restored the tabs itself; they are found again by tag.
            current = savedInstanceState.getInt(TAB, 0);
            for (int i = 0; i < fragments.length; i++) {
                fragments[i] = manager.findFragmentByTag(TAB + i);
            }
        }
        if (fragments[0] == null) {
            fragments[0] = IndexFragment.newInstance();
            fragments[1] = OrderFragment.newInstance();
            fragments[2] = KbFragment.newInstance();
            fragments[3] = PersonFragment.newInstance();
            FragmentTransaction transaction = manager.beginTransaction();
            for (int i = 0; i < fragments.length; i++) {
                transaction.add(R.id.main_container, fragments[i], TAB + i);
                if (i != current) {
                    transaction.hide(fragments[i]);
                }
            }
            transaction.commit();
        }
        selectTab(current);

        for (int i = 0; i < tabs.length; i++) {
            final int index = i;
            RxView.clicks(tabs[i])
                    .subscribe(new Consumer<Object>() {
                        @Override
                        public void accept(Object o) throws Exception {
                            showTab(index);
                        }
                    });
        }
    }

    /**
     * Hides the tab shown and shows the one at index; tapping the tab shown does nothing.
     */
    private void showTab(int index) {
        if (index == current) {
            return;
        }
        getSupportFragmentManager().beginTransaction()
                .hide(fragments[current])
                .show(fragments[index])
                .commit();
        current = index;
        selectTab(index);
    }

    /**
     * Colours the selected tab's text with main_color and the others with the plain text colour.
     */
    private void selectTab(int index) {
        for (int i = 0; i < tabs.length; i++) {
            tabs[i].setTextColor(i == index ? ContextCompat.getColor(this, R.color.main_color)
                    : ContextCompat.getColor(this, R.color.txt_black));
        }
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        outState.putInt(TAB, current);
    }
}
