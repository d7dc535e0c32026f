/*
 * Setup once with initData, then loadGoodsList per load type.
 */
package com.drabebex.shoppingguide.page.index.nine.presenter;

public interface NineGatherPresenter {

    void initData();

    void loadGoodsList(int loadType);
}
