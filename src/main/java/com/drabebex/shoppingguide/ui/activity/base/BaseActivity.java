/*
 * Template for screens. onCreate keeps the launch intent, then calls initParams, setContentView,
 * ButterKnife binding, createPresenter, initView and loadData in that order, so views exist before
 * initView and before data loads. onResume reports the page to EventTracker.
 */
package com.drabebex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

import com.drabebex.shoppingguide.util.stat.EventTracker;

/**
 * Activity 基类：initParams → 布局 → 绑定 → createPresenter → initView → loadData
 */
public abstract class BaseActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;
    // 统计页面名后缀
    protected String tagSuffix = "";

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The intent is stored before initParams so that hook can read its extras.
        intent = getIntent();
        initParams();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        createPresenter();
        initView(savedInstanceState);
        loadData();
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name is the simple class name plus tagSuffix; SearchActivity with the default
        // empty suffix reports "SearchActivity".
        EventTracker.onResume(this, getClass().getSimpleName() + tagSuffix);
    }

    public abstract int getLayoutId();

    public abstract void initView(Bundle savedInstanceState);

    public void createPresenter() {
    }

    protected void initParams() {
    }

    protected void loadData() {
    }

    @Override
    public void onClick(View v) {
    }
}
