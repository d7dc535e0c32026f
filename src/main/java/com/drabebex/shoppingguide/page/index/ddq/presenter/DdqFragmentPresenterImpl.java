/*
 * Loads the rush-buy rounds and builds one list page per round, with the round's display text as
 * its title. The round indicator is then bound to the same rounds and pager, so the indicator and
 * the pages move together. Retry calls loadData again.
 */
package com.drabebex.shoppingguide.page.index.ddq.presenter;

import android.view.View;

import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.RushBuyRoundBean;
import com.drabebex.shoppingguide.page.index.ddq.DdqFragmentView;
import com.drabebex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.drabebex.shoppingguide.ui.adapter.PageAdapter;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 抢购：加载场次，场次指示器与各场次商品页联动
 */
public class DdqFragmentPresenterImpl implements DdqFragmentPresenter {

    private final DdqFragmentView view;

    public DdqFragmentPresenterImpl(DdqFragmentView view) {
        this.view = view;
    }

    @Override
    public void loadData() {
        // The listener is set on every load, replacing the previous one.
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        // A fixed 70004 shows the loading layout; no swipe layout is passed because this screen
        // has none.
        ApiClient.load(view.getHostActivity(), "rounds", 70004, view.getLinearLoading(), view.getLinearErrorReload(), null,
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        List<RushBuyRoundBean> rounds = ApiClient.list(data, RushBuyRoundBean[].class);
                        List<IndexDdqNewListFragment> pages = new ArrayList<>();
                        List<String> titles = new ArrayList<>();
                        for (RushBuyRoundBean round : rounds) {
                            // pages.size() before the add is the round's index, from 0 upward.
                            pages.add(IndexDdqNewListFragment.newInstance(round, pages.size()));
                            titles.add(round.getRound_show());
                        }
                        // The pager gets its adapter before the indicator binds to it and the
                        // rounds list.
                        view.getViewpager().setAdapter(new PageAdapter(view.getHostFragmentManager(), pages, titles));
                        view.getRecIndicator().bind(rounds, view.getViewpager());
                    }
                });
    }
}
