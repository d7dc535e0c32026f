/*
 * Searches goods by keyword. initView prefills the keyword box from the intent_keyword extra, such
 * as the home screen's recommended word, and sets up the result list. loadData runs once on open
 * and again on each search-button click; it sends the box's current text and replaces the list
 * with the results.
 */
package com.drabebex.shoppingguide.page.search;

import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.GoodsBean;
import com.drabebex.shoppingguide.ui.activity.base.BaseActivity;
import com.drabebex.shoppingguide.ui.adapter.GoodsAdapter;
import com.google.gson.JsonElement;

/**
 * 搜索：标题包含关键词的商品
 */
public class SearchActivity extends BaseActivity {

    private final GoodsAdapter adapter = new GoodsAdapter();
    private EditText etKeyword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_search;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etKeyword = (EditText) findViewById(R.id.et_search_keyword);
        // intent is set by BaseActivity before initView. A missing extra gives null, which
        // TextView shows as empty text.
        etKeyword.setText(intent.getStringExtra("intent_keyword"));
        RecyclerView recycler = (RecyclerView) findViewById(R.id.recycler_search_goods);
        recycler.setLayoutManager(new LinearLayoutManager(this));
        recycler.setAdapter(adapter);
        findViewById(R.id.btn_search).setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        ApiClient.request(this, "goods", false, new ApiClient.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                adapter.setGoodsList(ApiClient.list(data, GoodsBean[].class));
            }
        }, "keyword", etKeyword.getText().toString());
    }

    @Override
    public void onClick(View v) {
        loadData();
    }
}
