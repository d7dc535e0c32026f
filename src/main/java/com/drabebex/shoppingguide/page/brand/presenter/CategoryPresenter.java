/*
 * Contract for setting up and loading one brand category page.
 */
package com.drabebex.shoppingguide.page.brand.presenter;

public interface CategoryPresenter {

    void prepare();

    void loadData(int loadType);
}
