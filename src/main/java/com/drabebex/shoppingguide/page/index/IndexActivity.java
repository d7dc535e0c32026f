/*
 * Hosts the four bottom tabs: home, rush-buy, 9.9 and favorites. onCreate adds all four fragments
 * at once and hides every one except the current tab, which starts at index 0. Switching tabs
 * hides the current fragment and shows the chosen one, so each tab keeps its state. The back key
 * is first offered to the current tab's handler, and new intents are forwarded to the visible tab.
 */
package com.drabebex.shoppingguide.page.index;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.app.AppCompatActivity;
import android.view.KeyEvent;
import android.widget.RadioGroup;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.ddq.IndexDdqNewFragment;
import com.drabebex.shoppingguide.page.index.favorite.IndexCollectFragment;
import com.drabebex.shoppingguide.page.index.home.IndexHomeNewFragment;
import com.drabebex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.drabebex.shoppingguide.ui.fragment.base.BaseChildFragment;

/**
 * 首页：底部四个 Tab（首页、抢购、9.9、收藏）
 */
public class IndexActivity extends AppCompatActivity implements RadioGroup.OnCheckedChangeListener {

    /**
     * Index i here must match index i in tabs; a radio button maps to the fragment at the same
     * position.
     */
    private static final int[] TAB_IDS = {R.id.rb_index_home, R.id.rb_index_ddq, R.id.rb_index_nine, R.id.rb_index_collect};
    private BaseChildFragment[] tabs;
    /**
     * Defaults to 0, so the home tab shows first.
     */
    private int current;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_index);
        tabs = new BaseChildFragment[]{IndexHomeNewFragment.newInstance("index_home"), IndexDdqNewFragment.newInstance("index_ddq"),
                IndexNineNewFragment.newInstance("index_nine"), IndexCollectFragment.newInstance("index_collect")};
        FragmentTransaction transaction = getSupportFragmentManager().beginTransaction();
        // All tabs are added up front and hidden rather than replaced, so their views survive
        // switching.
        for (int i = 0; i < tabs.length; i++) {
            transaction.add(R.id.frame_index_content, tabs[i]);
            if (i != current) {
                transaction.hide(tabs[i]);
            }
        }
        transaction.commit();
        ((RadioGroup) findViewById(R.id.rg_index_tab)).setOnCheckedChangeListener(this);
    }

    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {
        for (int i = 0; i < TAB_IDS.length; i++) {
            // Tapping the tab already shown changes nothing; only a different index triggers a
            // transaction.
            if (TAB_IDS[i] == checkedId && i != current) {
                getSupportFragmentManager().beginTransaction().hide(tabs[current]).show(tabs[i]).commit();
                current = i;
            }
        }
    }

    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        boolean keep;
        if (current == 0) {
            // Each tab answers whether it wants to keep the key; the favorites tab, index 3, keeps
            // any key except back.
            keep = IndexHomeNewFragment.onBackPressed(keyCode, event);
        } else if (current == 1) {
            keep = IndexDdqNewFragment.isNotBackKey(keyCode, event);
        } else if (current == 2) {
            keep = IndexNineNewFragment.isNotBackKey(keyCode, event);
        } else {
            keep = keyCode != KeyEvent.KEYCODE_BACK;
        }
        // 返回键被当前 Tab 处理（如收起分类浮层）时不退出
        if (keep && keyCode == KeyEvent.KEYCODE_BACK) {
            return true;
        }
        // Other keys, and a back key the tab did not keep, go to the default handling, which for
        // back finishes the activity.
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Stored as the activity's intent so that getIntent returns the newest one.
        setIntent(intent);
        // Only the visible tab receives the push; hidden tabs do not.
        tabs[current].onNewIntent(intent);
    }
}
