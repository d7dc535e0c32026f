/*
 * Template for fragment-hosting screens. onCreate keeps the launch intent, sets and binds the
 * layout, then calls initPresenter, initView, initData and initEvents in that order. All of these
 * hooks are abstract, so each subclass supplies them, and it also supplies onClick from
 * View.OnClickListener.
 */
package com.drabebex.shoppingguide.ui.activity.base;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;

/**
 * 承载 Fragment 的 Activity 基类：布局 → 绑定 → initPresenter → initView → initData → initEvents
 */
public abstract class BaseFgActivity extends AppCompatActivity implements View.OnClickListener {

    protected Intent intent;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        intent = getIntent();
        setContentView(getLayoutId());
        ButterKnife.bind(this);
        initPresenter();
        initView(savedInstanceState);
        initData();
        initEvents();
    }

    public abstract int getLayoutId();

    public abstract void initPresenter();

    public abstract void initView(Bundle savedInstanceState);

    protected abstract void initData();

    protected abstract void initEvents();
}
