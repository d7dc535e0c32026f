/*
 * Contract for loading the rush-buy rounds screen.
 */
package com.drabebex.shoppingguide.page.index.ddq.presenter;

public interface DdqFragmentPresenter {

    void loadData();
}
