/*
 * Shows the knowledge-base screen: a tab strip over a ViewPager, a search entry, and a two-level
 * category popup, all fed by MenuPresenter. initEventAndData asks the presenter for first-level
 * categories and for the tabs, and the answers come back through showTab, showLevelOne and
 * showLevelTwo. showTab puts a fixed first tab holding RecommendFragment ahead of one ListFragment
 * per category id. The popup shares oneMenu, twoMenu and the two adapters with those callbacks. A
 * level-one result triggers a level-two request for its first entry, and picking a level-two row
 * opens KbListActivity with that row's id and name.
 */
package com.dralenia.itmanager.ui.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.jakewharton.rxbinding2.view.RxView;
import com.dralenia.itmanager.R;
import com.dralenia.itmanager.base.BaseFragment;
import com.dralenia.itmanager.bean.KbListMenu;
import com.dralenia.itmanager.bean.KbMenu;
import com.dralenia.itmanager.presenter.MenuPresenter;
import com.dralenia.itmanager.presenter.contract.MenuContract;
import com.dralenia.itmanager.ui.activity.kb.KbListActivity;
import com.dralenia.itmanager.ui.activity.kb.SearchActivity;
import com.dralenia.itmanager.ui.adapter.FragmentAdapter;
import com.dralenia.itmanager.ui.adapter.OneAdapter;
import com.dralenia.itmanager.ui.adapter.TwoAdapter;
import com.dralenia.itmanager.widget.Solve7PopupWindow;

import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

public class KbFragment extends BaseFragment<MenuPresenter> implements MenuContract.View{


    @BindView(R.id.tab_main)
    TabLayout tabLayout;

    @BindView(R.id.kb_viewpager)
    ViewPager viewPager;

    @BindView(R.id.txt_menu)
    TextView menu;

    @BindView(R.id.rel_search)
    RelativeLayout rel_search;

    /**
     * Assigned only when showMenu builds the popup, so both stay null until the menu is first
     * opened.
     */
    ListView oneList,twoList;

    FragmentAdapter adapter;
    /**
     * oAdapter and tAdapter are null until the popup opens; the level callbacks check for null
     * before refreshing them.
     */
    OneAdapter oAdapter;
    TwoAdapter tAdapter;

    /**
     * setTab appends one page per tab here, so index i matches tab i.
     */
    List<Fragment> fragments = new ArrayList<>();

    /**
     * Both menus are replaced whole by the level callbacks, and the popup's click handlers read
     * them by row position.
     */
    List<KbMenu> oneMenu = new ArrayList<>();
    List<KbMenu> twoMenu = new ArrayList<>();

    public KbFragment() {
    }


    public static KbFragment newInstance() {
        Bundle args = new Bundle();
        KbFragment fragment = new KbFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fragment_kb;
    }

    @Override
    protected void initEventAndData() {
        // Once level one arrives, showLevelOne requests level two for its first entry, so both
        // menus can be filled before the popup is ever opened.
        mPresenter.getLevelOne();
        mPresenter.getTab();

        // throttleFirst lets only the first click in any 2-second window through, so a double tap
        // starts SearchActivity once.
        RxView.clicks(rel_search)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        startActivity(new Intent(_mActivity, SearchActivity.class));
                    }
                });
        // These clicks are not throttled; each one builds and shows a new popup.
        RxView.clicks(menu)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        showMenu(menu);
                    }
                });
    }

    /**
     * Both arrays are one longer than tabs because slot 0 holds the fixed recommend title with an
     * empty id. With two tabs where the second has no name or id, titles become [fixed, name0,
     * "1"] and ids become ["", id0, "-1"]. The fallback title is the category index i, not the tab
     * position, and "-1" is the id ListFragment reports as missing.
     */
    private void setTab(KbMenu[] tabs) {
        String[] title = new String[tabs.length + 1];
        String[] ids = new String[tabs.length + 1];

        title[0] = "推荐";
        ids[0] = "";

        for (int i = 0; i < tabs.length; i++) {
            title[i + 1] = TextUtils.isEmpty(tabs[i].getName()) ? "" + i : tabs[i].getName();
            ids[i + 1] = TextUtils.isEmpty(tabs[i].getId()) ? "-1" : tabs[i].getId();
        }

        // Position 0 gets RecommendFragment; every other position gets a ListFragment for ids[i].
        for (int i = 0; i < title.length; i++) {
            if (i == 0) {
                fragments.add(new RecommendFragment());
            } else {
                fragments.add(ListFragment.newInstance(ids[i]));
            }
            tabLayout.addTab(tabLayout.newTab().setText(title[i]));
        }
        // The child fragment manager is used because the pages live inside this fragment.
        adapter = new FragmentAdapter(getChildFragmentManager(), fragments);
        viewPager.setAdapter(adapter);
        // setupWithViewPager rebuilds the tabs from the adapter, so the loop below sets each title
        // again by position.
        tabLayout.setupWithViewPager(viewPager);

        for (int i = 0; i < title.length; i++) {
            tabLayout.getTabAt(i).setText(title[i]);
        }

    }

    @Override
    protected void initView(View view) {
        // The presenter is created here and then used by initEventAndData.
        mPresenter = new MenuPresenter();
    }

    /**
     * Load errors for the tabs and menus are ignored, so the screen shows nothing for them.
     */
    @Override
    public void showError(String msg) {

    }

    @Override
    public void showInfoError(String msg) {

    }

    @Override
    public void showTab(KbListMenu bean) {
        // A null or empty response still calls setTab, which leaves only the recommend tab.
        if (bean.getData() == null||bean.getData().size()==0){
            setTab(new KbMenu[0]);
        }else {
            // Copies the list into an array in the same order for setTab.
            KbMenu[] tabs = new KbMenu[bean.getData().size()];
            for (int i = 0; i < bean.getData().size(); i++) {
                tabs[i] = bean.getData().get(i);
            }
            setTab(tabs);
        }
    }

    @Override
    public void showLevelOne(KbListMenu menu) {
        // An empty level-one response leaves oneMenu as it was and requests no level two.
        if (menu.getData()==null||menu.getData().size()==0){

        }else {
            oneMenu = menu.getData();
            // oAdapter only exists once the popup has been opened; before that the popup is built
            // from oneMenu when it opens.
            if (oAdapter != null) {
                oAdapter.refreshData(oneMenu);
            }
            mPresenter.getLevelTwo(oneMenu.get(0).getId());
        }
    }

    @Override
    public void showLevelTwo(KbListMenu menu) {
        // The level-two rows replace twoMenu, and the visible list is refreshed only if the popup
        // has been built.
        twoMenu = menu.getData();
        if (tAdapter != null) {
            tAdapter.refreshData(twoMenu);
        }
    }

    /**
     * Each call asks for level one again and builds a new popup whose adapters wrap the current
     * menus. Replacing oAdapter and tAdapter points the presenter callbacks at this popup.
     */
    private void showMenu(View view){
        mPresenter.getLevelOne();
        View contentView = LayoutInflater.from(mContext).inflate(R.layout.pop_menu,null);
        final Solve7PopupWindow popupWindow = new Solve7PopupWindow(contentView,ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT,true);
        oneList = contentView.findViewById(R.id.list_one);
        twoList = contentView.findViewById(R.id.list_two);
        oAdapter = new OneAdapter(_mActivity, oneMenu);
        oneList.setAdapter(oAdapter);
        oneList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 单击level1菜单

                oAdapter.setSelectItem(i);
                // Invalidating redraws every row so the new selection highlight shows.
                oAdapter.notifyDataSetInvalidated();
                // The id is read from oneMenu at the clicked position, and the level-two answer
                // refills the right-hand list.
                String id = oneMenu.get(i).getId();
                mPresenter.getLevelTwo(id);

            }
        });
        tAdapter = new TwoAdapter(_mActivity, twoMenu);
        twoList.setAdapter(tAdapter);
        twoList.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
                // 单击level2菜单
                popupWindow.dismiss();
                Intent intent = new Intent(_mActivity, KbListActivity.class);
                // KbListActivity receives the category under the extras "id" and "name".
                intent.putExtra("id", twoMenu.get(i).getId());
                intent.putExtra("name",twoMenu.get(i).getName());
                startActivity(intent);
            }
        });
        // A tap on the bottom view closes the popup without a selection.
        View view_bottom = contentView.findViewById(R.id.view_bottom);
        RxView.clicks(view_bottom)
                .subscribe(new Consumer<Object>() {
                    @Override
                    public void accept(Object o) throws Exception {
                        popupWindow.dismiss();
                    }
                });
        popupWindow.setTouchable(true);
        popupWindow.setOutsideTouchable(true);
        popupWindow.setAnimationStyle(R.style.pop_sel);
        // The popup is anchored below the menu text view.
        popupWindow.showAsDropDown(view);

    }



}
