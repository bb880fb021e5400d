/*
 * Two independent requests: getTopList takes no arguments and fills showData with a TopListBean,
 * while getSearch pages results by title and fills showSearch with a KbListSearch.
 */
package com.dralenia.itmanager.presenter.contract;

import com.dralenia.itmanager.base.BasePresenter;
import com.dralenia.itmanager.base.BaseView;
import com.dralenia.itmanager.bean.KbListSearch;
import com.dralenia.itmanager.bean.TopListBean;

public interface SearchContract {
    interface View extends BaseView{
        void showData(TopListBean topListBean);
        void showSearch(KbListSearch kbListSearch);
    }
    interface Presenter extends BasePresenter<View>{
        void getTopList();
        void getSearch(String currentPage,String rows,String title);
    }
}
