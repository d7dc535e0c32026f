/*
 * Shows a titled goods list with pull-to-refresh, while a NineGatherGoodsPresenter handles
 * loading. initParams and initView read intent extras for the tag suffix and the title, then wire
 * the refresh, back and settings clicks and adapt the title bar. The presenter reads the bound
 * views through the NineGatherView getters. loadData starts the first load only while the list has
 * no adapter, and onRefresh asks the presenter for a refresh-type load.
 */
package com.drabebex.shoppingguide.page.index.nine;

import android.app.Activity;
import android.os.Bundle;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.aspsine.swipetoloadlayout.OnRefreshListener;
import com.aspsine.swipetoloadlayout.SwipeToLoadLayout;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.page.index.nine.presenter.NineGatherGoodsPresenter;
import com.drabebex.shoppingguide.page.index.nine.presenter.NineGatherPresenter;
import com.drabebex.shoppingguide.ui.activity.base.BaseActivity;
import com.drabebex.shoppingguide.util.net.NetSettingNavigator;
import com.drabebex.shoppingguide.util.statusbar.StatusBarHelper;

/**
 * 描述：九块九商品聚合页
 */
public class NineGatherGoodsListActivity extends BaseActivity implements NineGatherView, OnRefreshListener {

    @Bind(R.id.tv_goods_list_title)
    TextView tvGoodsListTitle;//标题
    @Bind(R.id.linear_left_back)//标题左侧返回按钮
            LinearLayout linearLeftBack;
    @Bind(R.id.swipe_target)//商品列表展示
            RecyclerView recyclerGoodsList;
    @Bind(R.id.swipeToLoadLayout)//刷新加载监听
            SwipeToLoadLayout mSwipeToLoadLayout;
    //悬浮按钮相关引用
    @Bind(R.id.relative_float_btn)//布局
            RelativeLayout relativeFloatBtn;
    @Bind(R.id.linear_float_btn_num)//有图文显示布局+当前图指示
            LinearLayout linearFloatBtnNum;
    @Bind(R.id.tv_float_btn_num_current)//当前图
            TextView tvFloatBtnNumCurrent;
    @Bind(R.id.tv_float_btn_num_total)//总数
            TextView tvFloatBtnNumTotal;
    @Bind(R.id.linear_float_btn_to_top)//无图文显示布局+回到顶部
            LinearLayout linearFloatBtnToTop;
    //网络错误信息显示
    @Bind(R.id.linear_net_error_reload)//重试加载整体布局
            LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)//去设置显示
            TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)//刷新按钮
            Button btnErrorReload;
    @Bind(R.id.linear_loading)//加载中显示布局
            LinearLayout linearLoading;
    @Bind(R.id.custom_dialog_progress_message)//加载中显示文本
            TextView tvLoadingMessage;
    @Bind(R.id.ll_title_bar)
    LinearLayout ll_title_bar;

    /**
     * Replaced in initView by the intent_title extra; if that extra is missing the value becomes
     * null, and setText then shows an empty title.
     */
    private String title = "Title";//默认标题


    /**
     * Created in createPresenter as a NineGatherGoodsPresenter; onRefresh and loadData both call
     * it, so it must exist before either runs.
     */
    private NineGatherPresenter presenter;//Presenter层


    @Override
    public void initView(Bundle savedInstanceState) {
        //接收数据
        title = intent.getStringExtra("intent_title");
        //刷新监听
        mSwipeToLoadLayout.setOnRefreshListener(this);
        //返回
        linearLeftBack.setOnClickListener(this);
        //设置标题
        tvGoodsListTitle.setText(title);
        //错误点击
        setErrorReloadClick();

        StatusBarHelper.adaptTitleBar(this, ll_title_bar, true);
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Activity getActivity() {
        // The activity is its own host, so a presenter that asks the view for its activity gets
        // this screen.
        return this;
    }

    @Override
    public SwipeToLoadLayout getSwipeLayout() {
        return mSwipeToLoadLayout;
    }

    @Override
    public RecyclerView getGoodsRecycler() {
        return recyclerGoodsList;
    }


    @Override
    public RelativeLayout getRelativeFloatBtn() {
        return relativeFloatBtn;
    }

    @Override
    public LinearLayout getLinearFloatBtnNum() {
        return linearFloatBtnNum;
    }

    @Override
    public TextView getFloatBtnNumCurrent() {
        return tvFloatBtnNumCurrent;
    }

    @Override
    public TextView getFloatBtnNumTotal() {
        return tvFloatBtnNumTotal;
    }

    @Override
    public LinearLayout getLinearFloatBtnToTop() {
        return linearFloatBtnToTop;
    }

    @Override
    public void onRefresh() {
        // Loads with ApiClient.TYPE_REFRESH, whereas loadData passes the literal 70002 for the
        // first load.
        presenter.loadGoodsList(ApiClient.TYPE_REFRESH);
    }

    @Override
    public Button getErrorReloadButton() {
        return btnErrorReload;
    }

    @Override
    public int getLayoutId() {
        return R.layout.activity_nine_gather_goods_list;
    }

    @Override
    public void createPresenter() {
        presenter = new NineGatherGoodsPresenter(this);
    }

    @Override
    public LinearLayout getLoadingLayout() {
        return linearLoading;

    }

    @Override
    protected void loadData() {
        // initData and the first load run only while the list has no adapter, so calling loadData
        // after an adapter is set does nothing.
        if (recyclerGoodsList.getAdapter() == null) {
            presenter.initData();
            presenter.loadGoodsList(70002);

        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is handled; clicks from any other view using this listener are
        // ignored.
        switch (v.getId()) {
            case R.id.linear_left_back:
                finish();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void initParams() {
        // Builds tagSuffix from an underscore plus the intent_tag extra, so the tag "home" gives
        // "_home"; a missing extra gives "_null" through string concatenation.
        tagSuffix = "_" + intent.getStringExtra("intent_tag");
    }

    @Override
    public TextView getLoadingMessage() {
        return tvLoadingMessage;
    }

    public void setErrorReloadClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Names the activity explicitly because, inside the anonymous listener, this
                // refers to the listener and not to the activity.
                NetSettingNavigator.openNetSetting(NineGatherGoodsListActivity.this);
            }
        });
    }
}
