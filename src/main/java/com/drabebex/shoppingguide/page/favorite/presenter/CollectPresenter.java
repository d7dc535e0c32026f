/*
 * Contract for setting up and loading the favorites screen.
 */
package com.drabebex.shoppingguide.page.favorite.presenter;

public interface CollectPresenter {

    void init();

    void loadData(int loadType);
}
