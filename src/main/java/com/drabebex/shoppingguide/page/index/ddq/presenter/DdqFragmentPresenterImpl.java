package com.drabebex.shoppingguide.page.index.ddq.presenter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentPagerAdapter;
import android.view.View;

import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.RushBuyRoundBean;
import com.drabebex.shoppingguide.page.index.ddq.DdqFragmentView;
import com.drabebex.shoppingguide.page.index.ddq.IndexDdqNewListFragment;
import com.google.gson.JsonElement;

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
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
        ApiClient.load(view.getHostActivity(), "rounds", 70004, view.getLinearLoading(), view.getLinearErrorReload(), null,
                new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        final List<RushBuyRoundBean> rounds = ApiClient.list(data, RushBuyRoundBean[].class);
                        view.getViewpager().setAdapter(new FragmentPagerAdapter(view.getHostFragmentManager()) {
                            @Override
                            public Fragment getItem(int position) {
                                return IndexDdqNewListFragment.newInstance(rounds.get(position), position);
                            }

                            @Override
                            public int getCount() {
                                return rounds.size();
                            }
                        });
                        view.getRecIndicator().bind(rounds, view.getViewpager());
                    }
                });
    }
}
