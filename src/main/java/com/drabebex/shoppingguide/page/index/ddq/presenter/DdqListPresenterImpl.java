/*
 * Shows the goods of one rush-buy round. initList attaches the adapter and the retry button;
 * loadData requests goods for the round's id and toggles an empty layout. updatePosition rebinds
 * the floating buttons to this list and passes them the position and the item count, so that they
 * follow whichever round is on screen.
 */
package com.drabebex.shoppingguide.page.index.ddq.presenter;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.GoodsBean;
import com.drabebex.shoppingguide.page.index.ddq.DdqListView;
import com.drabebex.shoppingguide.ui.adapter.GoodsAdapter;
import com.drabebex.shoppingguide.util.recycler.FloatBtnHelper;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 抢购：某一场次的商品列表
 */
public class DdqListPresenterImpl implements DdqListPresenter {

    private final DdqListView view;
    /**
     * Owned by this presenter and reused across loads; each success replaces its list.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    public DdqListPresenterImpl(DdqListView view) {
        this.view = view;
    }

    @Override
    public void initList() {
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getBtnErrorReload().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Retry uses 70004, so the loading layout is shown again.
                loadData(70004);
            }
        });
    }

    @Override
    public void loadData(int loadType) {
        ApiClient.load(view.getHostActivity(), "goods", loadType, view.getLinearLoading(), view.getLinearErrorReload(),
                view.getSwipeToLoadLayout(), new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        List<GoodsBean> goods = ApiClient.list(data, GoodsBean[].class);
                        adapter.setGoodsList(goods);
                        // The empty layout appears only when the round has no goods; any later
                        // non-empty load hides it.
                        view.getEmptyBaseLayout().setVisibility(goods.isEmpty() ? View.VISIBLE : View.GONE);
                    }
                }, "round", String.valueOf(view.getRoundBean().getId()));
    }

    /**
     * 悬浮按钮跟随当前显示的场次列表
     */
    @Override
    public void updatePosition(int position) {
        RecyclerView recycler = view.getRecyclerGoodsList();
        // Rebinding on every position change moves the shared floating buttons to this page's
        // recycler and app bar.
        FloatBtnHelper.bind(recycler, view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop(),
                view.getAppBarLayout());
        // The position and the adapter's current count are handed to the helper together.
        FloatBtnHelper.show(view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(), view.getLinearFloatBtnToTop(),
                position, adapter.getItemCount());
    }
}
