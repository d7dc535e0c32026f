/*
 * Hosts the brand screen: a title bar, a custom tab strip, a view pager, floating buttons and a
 * network-error panel. BaseFgActivity hooks (getLayoutId, initPresenter, initView) set it up.
 * initPresenter builds a BrandPresenterImpl with this activity as its view, and initView calls its
 * loadData. The presenter then reaches the widgets through the BrandView getters at the bottom.
 * onCreate finds the widgets that are not bound by annotation and, on Lollipop and later, grows
 * the header and top image by the status bar height.
 */
package com.drabebex.shoppingguide.page.brand;

import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.brand.presenter.BrandPresenter;
import com.drabebex.shoppingguide.page.brand.presenter.BrandPresenterImpl;
import com.drabebex.shoppingguide.ui.activity.base.BaseFgActivity;
import com.drabebex.shoppingguide.ui.widget.HackyViewPager;
import com.drabebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.drabebex.shoppingguide.util.common.DisplayUtils;
import com.drabebex.shoppingguide.util.net.NetSettingNavigator;
import com.drabebex.shoppingguide.util.stat.EventTracker;
import com.drabebex.shoppingguide.util.statusbar.StatusBarHelper;

/**
 * 品牌列表
 */
public class BrandActivity extends BaseFgActivity implements BrandView {

    private BrandPresenter presenter;

    /**
     * Not bound by annotation; it lives inside the layout that initView inflates into tab, so it
     * is null until then.
     */
    private CustomTabLayout tabLayout;
    @Bind(R.id.tab)
    FrameLayout tab;
    @Bind(R.id.tv_title)
    TextView tv_title;
    @Bind(R.id.img_top_bar)
    ImageView img_top_bar;

    @Bind(R.id.linear_left_back)
    LinearLayout linear_left_back;
    /**
     * initView overwrites this default with the "intent_title" extra, which is null when the extra
     * is absent.
     */
    private String title = "Title";

    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    @Bind(R.id.linear_brand_top_base)
    LinearLayout linear_brand_top_base;
    @Bind(R.id.ll_title_bar)
    LinearLayout llTitleBar;

    /**
     * Public and looked up by hand in onCreate rather than bound, so it is null before onCreate
     * runs.
     */
    public HackyViewPager viewPager;
    private TextView floatBtnNumCurrent;
    private TextView floatBtnNumTotal;
    private LinearLayout floatBtnNumLayout;
    private LinearLayout floatBtnToTopLayout;
    private RelativeLayout floatBtnLayout;

    @Override
    public int getLayoutId() {
        return R.layout.activity_brand;
    }

    @Override
    public void initPresenter() {
        presenter = new BrandPresenterImpl(this);
    }

    @Override
    protected void initData() {
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        //------------tab-----------
        tab.addView(LayoutInflater.from(getApplicationContext()).inflate(R.layout.layout_indicator_custom_tab_snap_up, tab, false));
        // The lookup must come after addView, since the tab strip exists only inside the layout
        // just added.
        tabLayout = (CustomTabLayout) tab.findViewById(R.id.custom_smart_text_tab);
        tabLayout.setTabTextSize(15.0F, 15.0F);

        title = intent.getStringExtra("intent_title");
        // presenter must already be set by initPresenter, or this call fails with a null
        // reference.
        presenter.loadData();

        //------------listener-----------
        linear_left_back.setOnClickListener(this);

        // 网络错误
        setNetErrorListener();
    }

    @Override
    protected void initEvents() {

    }

    public void closePage() {
        finish();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // 悬浮按钮等
        viewPager = (HackyViewPager) findViewById(R.id.viewpager);
        floatBtnNumCurrent = (TextView) findViewById(R.id.tv_float_btn_num_current);
        floatBtnNumTotal = (TextView) findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumLayout = (LinearLayout) findViewById(R.id.linear_float_btn_num);
        floatBtnToTopLayout = (LinearLayout) findViewById(R.id.linear_float_btn_to_top);
        floatBtnLayout = (RelativeLayout) findViewById(R.id.relative_float_btn);
        //设置栏目适配透明栏
        StatusBarHelper.adaptTitleBar(this, llTitleBar, true);

        // 修正头部高度适配顶部透明栏
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // A fixed header of 100px with a 24px status bar becomes 124px, so the content starts
            // below the transparent bar.
            int statusBarHeight = DisplayUtils.getStatusBarHeight();
            // The cast requires the parent to be a RelativeLayout, and the sum needs a fixed
            // height set in the layout.
            RelativeLayout.LayoutParams baseLP = (RelativeLayout.LayoutParams) linear_brand_top_base.getLayoutParams();
            baseLP.height = baseLP.height + statusBarHeight;
            linear_brand_top_base.setLayoutParams(baseLP);

            RelativeLayout.LayoutParams imgLP = (RelativeLayout.LayoutParams) img_top_bar.getLayoutParams();
            // The background image gets the same extra height so it still covers the whole
            // enlarged header.
            imgLP.height = statusBarHeight + imgLP.height;
            img_top_bar.setLayoutParams(imgLP);
        }
    }

    @Override
    public void onClick(View v) {
        // Only the back button is wired to this listener; other ids fall through with no action.
        switch (v.getId()) {
            case R.id.linear_left_back:
                closePage();
                break;
            default:
                break;
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        EventTracker.onResume(getApplicationContext(), "");
    }

    /**
     * The presenter reaches the views through these getters instead of holding the fields itself.
     */
    @Override
    public BaseFgActivity getBaseActivity() {
        return this;
    }

    @Override
    public LinearLayout getNetErrorLayout() {
        return linearErrorReload;
    }

    @Override
    public Button getNetErrorButton() {
        return btnErrorReload;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public TextView getTitleView() {
        return tv_title;
    }

    @Override
    public ImageView getTopBarImage() {
        return img_top_bar;
    }

    /**
     * 设置网络错误监听
     */
    public void setNetErrorListener() {
        // Only the go-to-settings text gets a listener here; the reload button is handed out
        // through getNetErrorButton.
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(BrandActivity.this);
            }
        });
    }
}
