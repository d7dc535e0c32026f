/*
 * Contract for one rush-buy round's goods list and its floating button.
 */
package com.drabebex.shoppingguide.page.index.ddq.presenter;

public interface DdqListPresenter {

    void initList();

    void loadData(int loadType);

    void updatePosition(int position);
}
