/*
 * Contract for loading the brand screen's title and category tabs.
 */
package com.drabebex.shoppingguide.page.brand.presenter;

public interface BrandPresenter {

    void loadData();
}
