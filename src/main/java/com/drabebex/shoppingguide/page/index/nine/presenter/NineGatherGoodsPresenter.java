/*
 * Shows one tagged list of goods. initData attaches a vertical list backed by a single
 * GoodsAdapter, binds the floating buttons to that list, and wires the error reload button.
 * loadGoodsList requests the goods for the tag carried in the host activity's intent and replaces
 * the adapter's contents on success.
 */
package com.drabebex.shoppingguide.page.index.nine.presenter;

import android.support.v7.widget.LinearLayoutManager;
import android.view.View;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.GoodsBean;
import com.drabebex.shoppingguide.page.index.nine.NineGatherView;
import com.drabebex.shoppingguide.ui.adapter.GoodsAdapter;
import com.drabebex.shoppingguide.util.recycler.FloatBtnHelper;
import com.google.gson.JsonElement;

/**
 * 9.9 聚合页：按 intent_tag 加载商品
 */
public class NineGatherGoodsPresenter implements NineGatherPresenter {

    private final NineGatherView view;
    /**
     * Lives as long as the presenter; each successful load replaces its whole list and clears its
     * check marks.
     */
    private final GoodsAdapter adapter = new GoodsAdapter();

    public NineGatherGoodsPresenter(NineGatherView view) {
        this.view = view;
    }

    @Override
    public void initData() {
        view.getGoodsRecycler().setLayoutManager(new LinearLayoutManager(view.getActivity()));
        view.getGoodsRecycler().setAdapter(adapter);
        FloatBtnHelper.bind(view.getGoodsRecycler(), view.getRelativeFloatBtn(), view.getLinearFloatBtnNum(),
                view.getLinearFloatBtnToTop(), null);
        view.getErrorReloadButton().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The reload passes load type 70002, the same value the 9.9 screen's reload uses.
                loadGoodsList(70002);
            }
        });
    }

    @Override
    public void loadGoodsList(int loadType) {
        // The text is set before the request so the loading layout shows the loading message while
        // ApiClient waits.
        view.getLoadingMessage().setText(R.string.loading);
        // ApiClient gets the load type and the loading, error and swipe layouts. The trailing pair
        // sends "tag" with the intent_tag extra that the navigation click put on the launching
        // intent.
        ApiClient.load(view.getActivity(), "goods", loadType, view.getLoadingLayout(), view.getNetErrorLayout(),
                view.getSwipeLayout(), new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        adapter.setGoodsList(ApiClient.list(data, GoodsBean[].class));
                    }
                }, "tag", view.getActivity().getIntent().getStringExtra("intent_tag"));
    }
}
