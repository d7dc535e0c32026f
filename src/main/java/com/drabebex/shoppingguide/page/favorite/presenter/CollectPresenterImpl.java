/*
 * Runs the favorites screen: the goods list, the all and invalid counts, and a manage mode with
 * bulk check and delete. init must run first; it installs the adapter and routes the clicks of
 * five views to onClick, and it starts out of manage mode. loadData shows the not-logged-in notice
 * and stops when there is no login. Otherwise it fetches favorites, refreshes the counts and
 * clears both checkboxes. A delete posts the checked ids and reloads on success.
 */
package com.drabebex.shoppingguide.page.favorite.presenter;

import android.app.Activity;
import android.support.v7.widget.LinearLayoutManager;
import android.text.TextUtils;
import android.view.View;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.GoodsBean;
import com.drabebex.shoppingguide.page.favorite.CollectView;
import com.drabebex.shoppingguide.ui.adapter.GoodsAdapter;
import com.drabebex.shoppingguide.util.common.UserUtil;
import com.google.gson.JsonElement;

import java.util.List;

/**
 * 收藏：列表、全部/失效数量、管理模式下勾选与删除
 */
public class CollectPresenterImpl implements CollectPresenter, View.OnClickListener {

    private final CollectView view;
    private final GoodsAdapter adapter = new GoodsAdapter();
    /**
     * Mirrors the adapter's edit mode so that the manage button can toggle it.
     */
    private boolean editMode;

    public CollectPresenterImpl(CollectView view) {
        this.view = view;
    }

    @Override
    public void init() {
        view.getRecyclerGoodsList().setLayoutManager(new LinearLayoutManager(view.getHostActivity()));
        view.getRecyclerGoodsList().setAdapter(adapter);
        view.getLinearCollectManage().setOnClickListener(this);
        view.getCheckboxCollectAll().setOnClickListener(this);
        view.getCheckboxCollectInvalid().setOnClickListener(this);
        view.getLinearCollectDelete().setOnClickListener(this);
        view.getBtnErrorReload().setOnClickListener(this);
        // Hides the checkbox rows and the delete bar until manage is tapped.
        setEditMode(false);
    }

    @Override
    public void onClick(View v) {
        if (v == view.getLinearCollectManage()) {
            setEditMode(!editMode);
        } else if (v == view.getCheckboxCollectAll()) {
            // The first argument selects the group: false for the "all" checkbox, true for the
            // "invalid" one; the checkbox's new state is passed along.
            adapter.check(false, view.getCheckboxCollectAll().isChecked());
        } else if (v == view.getCheckboxCollectInvalid()) {
            adapter.check(true, view.getCheckboxCollectInvalid().isChecked());
        } else if (v == view.getLinearCollectDelete()) {
            deleteChecked();
        } else {
            loadData(70002);
        }
    }

    /**
     * The adapter, the button label and the three manage-only rows change together, so the edit
     * state and the UI cannot diverge.
     */
    private void setEditMode(boolean edit) {
        editMode = edit;
        adapter.setEditMode(edit);
        view.getTvCollectManage().setText(edit ? R.string.collect_done : R.string.collect_manage);
        int visibility = edit ? View.VISIBLE : View.GONE;
        view.getLinearAllCbx().setVisibility(visibility);
        view.getLinearInvalidCbx().setVisibility(visibility);
        view.getLinearCollectDelete().setVisibility(visibility);
    }

    private void deleteChecked() {
        // With nothing checked no request is sent.
        if (adapter.getCheckedIds().isEmpty()) {
            return;
        }
        // The checked ids are sent comma-joined, e.g. ids 3 and 7 become "3,7"; a failure reaches
        // the default onFailure, whose body is empty.
        ApiClient.request(view.getHostActivity(), "favorites/delete", true, new ApiClient.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // Reloads with 70002 so the loading layout shows while the shortened list arrives.
                loadData(70002);
            }
        }, "ids", TextUtils.join(",", adapter.getCheckedIds()));
    }

    @Override
    public void loadData(int loadType) {
        Activity activity = view.getHostActivity();
        // The login is checked on every load, so the notice follows a logout.
        boolean login = UserUtil.isLogin(activity);
        view.getLinearNotLogin().setVisibility(login ? View.GONE : View.VISIBLE);
        if (!login) {
            return;
        }
        ApiClient.load(activity, "favorites", loadType, view.getLinearLoading(), view.getLinearErrorReload(),
                view.getSwipeToLoadLayout(), new ApiClient.Callback() {
                    @Override
                    public void onSuccess(JsonElement data) {
                        List<GoodsBean> goods = ApiClient.list(data, GoodsBean[].class);
                        // Example: 5 favorites of which 2 are expired show "5" under all and "2"
                        // under invalid.
                        int invalid = 0;
                        for (GoodsBean item : goods) {
                            invalid += item.isExpired() ? 1 : 0;
                        }
                        adapter.setGoodsList(goods);
                        view.getTvCollectAllNum().setText(String.valueOf(goods.size()));
                        view.getTvCollectInvalidNum().setText(String.valueOf(invalid));
                        // The list was replaced, so both bulk checkboxes are reset to unchecked.
                        view.getCheckboxCollectAll().setChecked(false);
                        view.getCheckboxCollectInvalid().setChecked(false);
                    }
                });
    }
}
