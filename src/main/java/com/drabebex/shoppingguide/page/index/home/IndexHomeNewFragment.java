/*
 * Runs the home screen: a header with search, sign-in and message entries, a tab strip over a
 * paging view, a pop-out category grid, floating buttons and a network-error panel. Views come
 * from two places. inflateLayout looks many of them up into static fields, and the @Bind fields
 * are filled when onCreateView binds the root view. A static presenter, created in initPresenter,
 * loads data and builds the top, page and float views from initViews, reaching views through the
 * view-interface getters. Because the fields are static, static calls such as onBackPressed,
 * loadData and the getters work without an instance, but they see valid views only between
 * inflateLayout and onDestroyView, which nulls them.
 */
package com.drabebex.shoppingguide.page.index.home;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Bind;
import butterknife.ButterKnife;

import com.cunoraz.gifview.library.GifView;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.cache.SignCacheManager;
import com.drabebex.shoppingguide.page.index.home.presenter.IndexHomePresenter;
import com.drabebex.shoppingguide.page.personal.login.UserLoginActivity;
import com.drabebex.shoppingguide.page.personal.msg.MessageActivity;
import com.drabebex.shoppingguide.page.point.SignInActivity;
import com.drabebex.shoppingguide.ui.fragment.base.BaseChildFragment;
import com.drabebex.shoppingguide.ui.widget.HackyViewPager;
import com.drabebex.shoppingguide.ui.widget.MyGridView;
import com.drabebex.shoppingguide.ui.widget.tablayout.CustomTabLayout;
import com.drabebex.shoppingguide.util.common.DisplayUtils;
import com.drabebex.shoppingguide.util.common.LogUtil;
import com.drabebex.shoppingguide.util.common.UserUtil;
import com.drabebex.shoppingguide.util.net.NetSettingNavigator;
import com.drabebex.shoppingguide.util.stat.EventTracker;
import com.drabebex.shoppingguide.util.stat.page.event.StatEventBuilder;
import com.drabebex.shoppingguide.util.stat.page.helper.StatPageHelper;
import com.dtk.lib_base.entity.IntentDataBean;

/**
 * 首页
 */
public class IndexHomeNewFragment extends BaseChildFragment implements View.OnClickListener,
        IndexHomeView {

    @Bind(R.id.linear_index_home_search_base)
    LinearLayout linear_index_home_search_base;
    @Bind(R.id.tv_index_home_search_recommend)
    TextView tv_index_home_search_recommend;
    @Bind(R.id.relative_index_home_sign_base)
    RelativeLayout relative_index_home_sign_base;
    @Bind(R.id.linear_index_home_not_sign_base)
    LinearLayout linear_index_home_not_sign_base;
    @Bind(R.id.img_index_home_not_sign_pic)
    ImageView img_index_home_not_sign_pic;
    @Bind(R.id.tv_index_home_not_sign_remind)
    TextView tv_index_home_not_sign_remind;
    @Bind(R.id.linear_index_home_sign_base)
    LinearLayout linear_index_home_sign_base;
    @Bind(R.id.gf_index_home_sign_pic)
    GifView gf_index_home_sign_pic;
    @Bind(R.id.v_p_holder)
    View v_p_holder;
    @Bind(R.id.linear_index_home_msg_base)
    LinearLayout linear_index_home_msg_base;
    @Bind(R.id.v_index_home_msg_point)
    View v_index_home_msg_point;

    @Bind(R.id.index_home_strategy_base)
    LinearLayout index_home_strategy_base;
    @Bind(R.id.linear_index_home_strategy_btn)
    LinearLayout linear_index_home_strategy_btn;

    @Bind(R.id.frame_index_home_tab_base)
    FrameLayout frame_index_home_tab_base;
    @Bind(R.id.tv_index_home_pick_fixation1)
    TextView tv_index_home_pick_fixation1;
    @Bind(R.id.tv_index_home_pick_fixation2)
    TextView tv_index_home_pick_fixation2;
    @Bind(R.id.tv_index_home_pick_fixation)
    TextView tv_index_home_pick_fixation;
    @Bind(R.id.linear_index_home_pick_fixation_base)
    LinearLayout linear_index_home_pick_fixation_base;
    @Bind(R.id.linear_index_home_category_pick_open)
    LinearLayout linear_index_home_category_pick_open;
    @Bind(R.id.linear_float_close)
    LinearLayout linearFloatClose;
    @Bind(R.id.image_float_index_ad)
    ImageView imageFloatContent;
    @Bind(R.id.linear_net_error_reload)
    LinearLayout linearErrorReload;
    @Bind(R.id.tv_net_error_go_net_setting)
    TextView tvNetErrorGoNetSetting;
    @Bind(R.id.btn_net_error_reload)
    Button btnErrorReload;

    /**
     * These static view references are set in inflateLayout and nulled in onDestroyView, so they
     * are null before the layout is inflated and after it is destroyed. pickFixationBase3 and
     * allBacNor1 fade together in setSignBarAlpha, and pickFixationBase4 and allBacNor2 fade
     * together in setPickBarAlpha.
     */
    public static LinearLayout pickFixationBase2;
    public static LinearLayout pickFixationBase3;
    public static LinearLayout pickFixationBase4;
    public static LinearLayout pickFixationBase1;
    public static View allBacBanner;
    public static View allBacNor1;
    public static View allBacNor2;
    public static View allBacNor;
    /**
     * Told true in onVisible and false in onInvisible, whenever it is non-null.
     */
    private OnVisibilityChangeListener visibilityListener;
    /**
     * Found inside the tab layout that initViews adds to frame_index_home_tab_base, so it is null
     * until initViews runs.
     */
    private CustomTabLayout tabLayout;
    private static View lineSnapTop;
    private static View lineSnapBottom;
    private static LinearLayout strategyBase;
    private static LinearLayout categoryPopBase;
    private static MyGridView categoryGrid;
    private static View categoryPopClose;
    /**
     * Public and static so other classes can reach the pages. Grid items and the fixed pick entry
     * both select pages through switchToPage.
     */
    public static HackyViewPager viewPager;
    private static LinearLayout categoryPickRemind;
    private static ImageView categoryPickPic;
    static LinearLayout dragFloatBase;
    private static RelativeLayout floatBtn;
    private static LinearLayout floatBtnNumBase;
    private static LinearLayout floatBtnToTop;
    private static TextView floatNumCurrent;
    private static TextView floatNumTotal;
    /**
     * Static so that loadData and the category callbacks can reach it. It is set in initPresenter
     * and nulled in onDestroyView, so calling loadData before the one or after the other throws a
     * NullPointerException.
     */
    private static IndexHomePresenter presenter;
    private LinearLayout topBase;

    public static boolean isHomeShown = false;
    /**
     * Set on every setCategoryPopOpen call to the requested state, even when closing a pop-out
     * that is not shown.
     */
    public static boolean isCategoryOpen = false;// 分类浮出框是否展开
    /**
     * Unlike isCategoryOpen, this returns to 0 only when a shown pop-out is closed. The pick
     * button reads it to decide whether to open or close.
     */
    private static int categoryPopState;// 0关闭状态  1浮出中
    private static Animation categoryAnim;

    /**
     * Closes the pop-out first, then scrolls to the page with animation.
     */
    private void switchToPage(int position) {
        setCategoryPopOpen(false);
        viewPager.setCurrentItem(position, true);
    }

    /**
     * For the back key, returns true when it closed a shown category pop-out and false otherwise,
     * so the host handles back itself in that case. categoryPopBase must already be set by
     * inflateLayout.
     */
    public static boolean onBackPressed(int keyCode, KeyEvent event) {
        boolean consumed = true;
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // 分类浮出框展开时，返回键先将其收起
            if (categoryPopBase.isShown()) {
                setCategoryPopOpen(false);
            } else {
                consumed = false;
            }
        }
        return consumed;
    }

    /**
     * Runs each time the pick button opens the pop-out: it reloads the grid through the presenter
     * and sets the click listener again. A grid item's position is used directly as the page
     * index, so tapping item 2 selects page 2. The tap also hides the floating button.
     */
    private void setupCategoryGrid() {
        presenter.loadCategoryGrid();
        categoryGrid.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                switchToPage(position);
                floatBtn.setVisibility(View.GONE);
            }
        });
    }

    private void onSearchClick() {
        setCategoryPopOpen(false);
        presenter.toSearch();
    }

    /**
     * Records a click event through the stat helper. A logged-in user then goes to the message
     * screen; anyone else goes to the login screen.
     */
    private void onMessageClick() {
        setCategoryPopOpen(false);
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setPageName("");
        builder.setEventMode("normal");
        StatPageHelper.onEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(),
                builder.getPageName(), builder.getEventMode(), builder.getExtra());
        StatPageHelper.onPageEvent(false, builder.getPageName(), builder.getEventName());
        if (UserUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), MessageActivity.class);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            this.activity.startActivity(intent);
        }
    }

    /**
     * Uses the same stat recording and login check as onMessageClick, but sends a logged-in user
     * to the sign-in page.
     */
    private void onSignClick() {
        setCategoryPopOpen(false);
        StatEventBuilder builder = new StatEventBuilder();
        builder.setEventType("click");
        builder.setEventName("");
        builder.setPageName("");
        builder.setEventMode("normal");
        StatPageHelper.onEvent(getActivity().getApplicationContext(), builder.getEventType(), builder.getEventName(),
                builder.getPageName(), builder.getEventMode(), builder.getExtra());
        StatPageHelper.onPageEvent(false, builder.getPageName(), builder.getEventName());
        if (UserUtil.isLogin(getContext())) {
            Intent intent = new Intent(getContext(), SignInActivity.class);
            this.activity.startActivity(intent);
        } else {
            Intent intent = new Intent(getContext(), UserLoginActivity.class);
            this.activity.startActivity(intent);
        }
    }

    /**
     * The static getters below return the views found in inflateLayout, and give null outside the
     * span between inflateLayout and onDestroyView.
     */
    public static View getAllBacBanner() {
        return allBacBanner;
    }
    public static View getAllBacNor() {
        return allBacNor;
    }

    public static View getPickFixationBase1() {
        return pickFixationBase1;
    }

    public static View getPickFixationBase2() {
        return pickFixationBase2;
    }

    public static View getLineSnapTop() {
        return lineSnapTop;
    }

    public static View getLineSnapBottom() {
        return lineSnapBottom;
    }

    public static View getStrategyBase() {
        return strategyBase;
    }

    public static LinearLayout getDragFloatBase() {
        return dragFloatBase;
    }

    public static RelativeLayout getFloatBtn() {
        return floatBtn;
    }

    public static LinearLayout getFloatBtnNumBase() {
        return floatBtnNumBase;
    }

    public static TextView getFloatNumCurrent() {
        return floatNumCurrent;
    }

    public static TextView getFloatNumTotal() {
        return floatNumTotal;
    }

    public static LinearLayout getFloatBtnToTop() {
        return floatBtnToTop;
    }

    public static void loadData() {
        presenter.loadData();
    }

    /**
     * Stores the tag under the "tag" key of the fragment's arguments bundle.
     */
    public static IndexHomeNewFragment newInstance(String tag) {
        Bundle args = new Bundle();
        args.putString("tag", tag);
        IndexHomeNewFragment fragment = new IndexHomeNewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * At exactly 1 both views become visible, and at exactly 0 both become gone. Any other value,
     * such as 0.5, changes only their alpha and leaves visibility as it was. Any exception is
     * swallowed, including the NullPointerException raised when these static views are null.
     */
    private static void setSignBarAlpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                allBacNor1.setVisibility(View.VISIBLE);
                pickFixationBase3.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor1.setVisibility(View.GONE);
                pickFixationBase3.setVisibility(View.GONE);
            }
            allBacNor1.setAlpha(alpha);
            pickFixationBase3.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Follows the same rule for allBacNor2 and pickFixationBase4. The category pop-out sets the
     * alpha to 1 on open and to 0 on close.
     */
    private static void setPickBarAlpha(float alpha) {
        try {
            if (alpha == 1.0f) {
                allBacNor2.setVisibility(View.VISIBLE);
                pickFixationBase4.setVisibility(View.VISIBLE);
            } else if (alpha == 0.0f) {
                allBacNor2.setVisibility(View.GONE);
                pickFixationBase4.setVisibility(View.GONE);
            }
            allBacNor2.setAlpha(alpha);
            pickFixationBase4.setAlpha(alpha);
        } catch (Exception e) {
        }
    }

    /**
     * Opening shows the pick bar, swaps the icon to its close form, shows the pop-out, plays the
     * show animation on the grid and hides both floating views. Closing always restores the button
     * icon. Everything else on close happens only while the pop-out is on screen: the pick bar is
     * hidden, the drag float view comes back, the dismiss animation plays and the pop-out is
     * removed when it ends. floatBtn is not made visible again on close.
     */
    private static void setCategoryPopOpen(boolean open) {
        isCategoryOpen = open;
        if (open) {
            setPickBarAlpha(1.0f);
            categoryPickPic
                    .setBackgroundResource(R.drawable.icon_index_home_category_close);
            categoryPopBase.setVisibility(View.VISIBLE);
            categoryAnim = AnimationUtils.loadAnimation(categoryGrid.getContext(),
                    R.anim.anim_pop_rdgp_show);
            categoryGrid.startAnimation(categoryAnim);
            categoryPickRemind.setVisibility(View.VISIBLE);
            categoryPopState = 1;
            floatBtn.setVisibility(View.GONE);
            dragFloatBase.setVisibility(View.GONE);
        } else {
            categoryPickPic
                    .setBackgroundResource(R.drawable.icon_index_home_category_btn);
            // isShown is false when the pop-out or any of its ancestors is not visible. In that
            // case closing changes only the icon and isCategoryOpen.
            if (categoryPopBase.isShown()) {
                setPickBarAlpha(0.0f);
                dragFloatBase.setVisibility(View.VISIBLE);
                categoryAnim = AnimationUtils.loadAnimation(categoryGrid.getContext(),
                        R.anim.anim_pop_rdgp_dismiss);
                categoryGrid.startAnimation(categoryAnim);
                // The remind bar hides as the dismiss animation starts. The pop-out base stays
                // visible until the animation ends, so the grid is seen animating out.
                // categoryPopState drops to 0 at once, before the animation completes.
                categoryAnim.setAnimationListener(new Animation.AnimationListener() {
                    @Override
                    public void onAnimationStart(Animation animation) {
                        categoryPickRemind.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationEnd(Animation animation) {
                        categoryPopClose.setClickable(true);
                        categoryPopBase.setVisibility(View.GONE);
                    }

                    @Override
                    public void onAnimationRepeat(Animation animation) {

                    }
                });
                categoryPopState = 0;
            }
        }
    }

    @Override
    public View getPlaceholderView() {
        return v_p_holder;
    }

    @Override
    public View getMsgPointView() {
        return v_index_home_msg_point;
    }

    @Override
    public LinearLayout getStrategyBtn() {
        return linear_index_home_strategy_btn;
    }

    @Override
    public HackyViewPager getViewPager() {
        return viewPager;
    }

    @Override
    public CustomTabLayout getTabLayout() {
        return tabLayout;
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // super.onCreateView supplies the root view. Binding it here fills the @Bind fields that
        // initViews uses.
        View rootView = super.onCreateView(inflater, container, savedInstanceState);
        ButterKnife.bind(this, rootView);
        LogUtil.log("IndexTodayNewsFragment_onCreateView---->");
        return rootView;
    }

    @Override
    public TextView getSearchRecommendView() {
        return tv_index_home_search_recommend;
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
    }

    /**
     * Acts only when both the INTENT_FROM_TYPE and intentBean extras are present. Type 6 closes
     * the pop-out and has the presenter open the bean's URL. Type 13 jumps to page 0 without
     * animation and forwards the intent to that page's fragment. Any other type is ignored.
     */
    @Override
    public void onNewIntent(Intent intent) {
        LogUtil.log("IndexHomeNewFragment---onNewIntent--push--intent-->" + intent);
        String intent_from_type = intent.getStringExtra("INTENT_FROM_TYPE");
        IntentDataBean intentBean = (IntentDataBean) intent.getSerializableExtra("intentBean");
        LogUtil.log("IndexHomeNewFragment--onNewIntent-push-intent_from_type-->" + intent_from_type);
        if (intent_from_type != null && intentBean != null) {
            int type = intentBean.getType();
            if (type == 6) {
                String url = intentBean.getUrl();
                setCategoryPopOpen(false);
                presenter.openUrl(url);
            } else if (type == 13) {
                viewPager.setCurrentItem(0, false);
                presenter.getFragment(0).onNewIntent(intent);
            }
        }
    }

    @Override
    public MyGridView getCategoryGrid() {
        return categoryGrid;
    }

    @Override
    public LinearLayout getErrorReloadBase() {
        return linearErrorReload;
    }

    @Override
    protected void initViews() {
        frame_index_home_tab_base.addView(LayoutInflater.from(getActivity()).inflate(R.layout.layout_index_home_indicator_tab, frame_index_home_tab_base, false));
        tabLayout = (CustomTabLayout) frame_index_home_tab_base.findViewById(R.id.index_home_custom_tab);
        tabLayout.setTabTextSize(14f, 14f);
        // The scroll offset is the negative of 28dp converted to pixels.
        int scrollOffset = -DisplayUtils.dp2px(28d);
        tabLayout.setScrollOffset(scrollOffset);

        presenter.loadData();
        presenter.initTopViews();
        presenter.initPageViews();
        presenter.initFloatViews();

        // These three header views share this fragment as their listener, and onClick tells them
        // apart by id.
        linear_index_home_search_base.setOnClickListener(this);
        relative_index_home_sign_base.setOnClickListener(this);
        linear_index_home_msg_base.setOnClickListener(this);
        // Puts the pick button in its closed look, matching categoryPopState 0, before any click.
        categoryPickPic.setBackgroundResource(R.drawable.icon_index_home_category_btn);
        categoryPopState = 0;
        categoryPopClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        categoryPopBase.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                setCategoryPopOpen(false);
            }
        });
        linear_index_home_category_pick_open.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // State 0 reloads the grid and opens the pop-out. State 1 closes it and also makes
                // the paging view non-focusable.
                if (categoryPopState == 0) {
                    setupCategoryGrid();
                    setCategoryPopOpen(true);
                } else if (categoryPopState == 1) {
                    setCategoryPopOpen(false);
                    viewPager.setFocusable(false);
                }
            }
        });
        viewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }
            @Override
            public void onPageScrollStateChanged(int position) {
            }

            // Page 0 shows the fixed pick label in full white and hides the sign bar. Any other
            // page dims the label and shows the sign bar fully: selecting page 3, for example,
            // calls setSignBarAlpha(1.0f).
            @Override
            public void onPageSelected(int position) {
                if (position == 0) {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white));
                    setSignBarAlpha(0.0f);
                } else {
                    tv_index_home_pick_fixation.setTextColor(getActivity().getResources().getColor(R.color.color_white_70));
                    setSignBarAlpha(1.0f);
                }
            }
        });
        linear_index_home_pick_fixation_base.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scrolls the tab strip back to its start before jumping to the first page.
                tabLayout.scrollTo(0, 0);
                switchToPage(0);
            }
        });
        gf_index_home_sign_pic.setGifResource(R.drawable.icon_index_home_sign_gif);
        bindSettingClick();
    }

    @Override
    public void initPresenter() {
        presenter = new IndexHomePresenter(this);
    }

    /**
     * Binds only the go-to-settings text, which passes the host activity to
     * NetSettingNavigator.openNetSetting.
     */
    public void bindSettingClick() {
        tvNetErrorGoNetSetting.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                NetSettingNavigator.openNetSetting(getActivity());
            }
        });
    }

    @Override
    public RelativeLayout getSignBase() {
        return relative_index_home_sign_base;
    }

    /**
     * Left empty; data loading is started from initViews and onVisible instead.
     */
    @Override
    protected void onLazyLoad() {
    }

    @Override
    protected void inflateLayout(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflates without attaching to the container. topBase gets top padding equal to the
        // status bar height, so the header starts below the status bar.
        rootView = inflater.inflate(R.layout.fragment_index_home_new, container, false);

        topBase = (LinearLayout) rootView.findViewById(R.id.index_home_new_top_base);
        int statusHeight = DisplayUtils.getStatusBarHeight();
        topBase.setPadding(0, statusHeight, 0, 0);

        allBacBanner = rootView.findViewById(R.id.v_home_all_bac_banner);
        allBacNor = rootView.findViewById(R.id.v_home_all_bac_nor);
        allBacNor1 = rootView.findViewById(R.id.v_home_all_bac_nor1);
        allBacNor2 = rootView.findViewById(R.id.v_home_all_bac_nor2);
        pickFixationBase1 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base1);
        pickFixationBase2 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base2);
        pickFixationBase3 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base3);
        pickFixationBase4 = (LinearLayout) rootView.findViewById(R.id.linear_index_home_pick_fixation_base4);
        // Both fading bars start hidden, gone and at alpha 0, until a page change or the pop-out
        // changes them.
        setSignBarAlpha(0.0f);
        setPickBarAlpha(0.0f);
        lineSnapTop = rootView.findViewById(R.id.index_home_line_snap_top);
        lineSnapBottom = rootView.findViewById(R.id.index_home_line_snap_bottom);
        strategyBase = (LinearLayout) rootView.findViewById(R.id.index_home_strategy_base);
        categoryPopBase = (LinearLayout) rootView.findViewById(R.id.index_home_category_pop_base);
        categoryGrid = (MyGridView) rootView.findViewById(R.id.index_home_grid_pop_category);
        categoryPopClose = rootView.findViewById(R.id.index_home_v_pop_close);
        viewPager = (HackyViewPager) rootView.findViewById(R.id.viewpager);
        categoryPickRemind = (LinearLayout) rootView.findViewById(R.id.linear_index_home_category_pick_remind);
        categoryPickPic = (ImageView) rootView.findViewById(R.id.img_index_home_category_pick_pic);
        floatNumCurrent = (TextView) rootView.findViewById(R.id.tv_float_btn_num_current);
        floatNumTotal = (TextView) rootView.findViewById(R.id.tv_float_btn_num_total);
        floatBtnNumBase = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_num);
        floatBtnToTop = (LinearLayout) rootView.findViewById(R.id.linear_float_btn_to_top);
        floatBtn = (RelativeLayout) rootView.findViewById(R.id.relative_float_btn);
        dragFloatBase = (LinearLayout) rootView.findViewById(R.id.drag_float_view_index_ad);
    }

    @Override
    protected void onVisible() {
        super.onVisible();
        // Records the page view, then tells the presenter the page is visible and resumes it. Any
        // exception from these calls, such as when the presenter is null, is swallowed. The
        // listener is told last.
        EventTracker.trackPage(getContext(), "");
        try {
            presenter.onPageVisible();
            presenter.resume();
        } catch (Exception e) {
        }
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(true);
        }
    }

    @Override
    protected void onInvisible() {
        super.onInvisible();
        // Here the listener is told first, and the presenter is paused afterwards, with any
        // exception swallowed.
        if (visibilityListener != null) {
            visibilityListener.onVisibilityChanged(false);
        }
        try {
            presenter.pause();
        } catch (Exception e) {
        }
        if (isPrepared) {
            LogUtil.log("IndexTodayNewsFragment_onInvisible--END-->tab_today");
        }
    }

    @Override
    public LinearLayout getNotSignBase() {
        return linear_index_home_not_sign_base;
    }

    @Override
    public LinearLayout getSignLayout() {
        return linear_index_home_sign_base;
    }

    @Override
    public void onDestroyView() {
        // Unbinds the @Bind fields and nulls every static view and the presenter, so they do not
        // hold on to the destroyed layout. Static calls such as onBackPressed or loadData then
        // fail until another instance inflates its layout. It also saves "-1" through
        // SignCacheManager and clears isHomeShown.
        super.onDestroyView();
        ButterKnife.unbind(this);
        pickFixationBase1 = pickFixationBase2 = pickFixationBase3 = pickFixationBase4 = null;
        allBacBanner = allBacNor = allBacNor1 = allBacNor2 = lineSnapTop = lineSnapBottom = categoryPopClose = null;
        strategyBase = categoryPopBase = categoryPickRemind = dragFloatBase = floatBtnNumBase = floatBtnToTop = null;
        categoryGrid = null;
        viewPager = null;
        categoryPickPic = null;
        floatBtn = null;
        floatNumCurrent = floatNumTotal = null;
        presenter = null;
        SignCacheManager.save("-1");
        isHomeShown = false;
        LogUtil.log("IndexTodayNewsFragment_onDestroyView---->");
    }

    @Override
    public LinearLayout getStrategyBaseView() {
        return strategyBase;
    }

    @Override
    public Activity getHostActivity() {
        return activity;
    }

    @Override
    public Fragment asFragment() {
        return this;
    }

    //_ click event
    @Override
    public void onClick(View v) {
        // Dispatches on the ids of the three header views registered in initViews; any other id is
        // ignored.
        switch (v.getId()) {
            case R.id.linear_index_home_search_base:
                onSearchClick();
                break;
            case R.id.relative_index_home_sign_base:
                onSignClick();
                break;
            case R.id.linear_index_home_msg_base:
                onMessageClick();
                break;
            default:
                break;
        }
    }
    // _ click event

    @Override
    public LinearLayout getDragFloatView() {
        return dragFloatBase;
    }

    @Override
    public LinearLayout getFloatCloseView() {
        return linearFloatClose;
    }

    @Override
    public ImageView getFloatContentView() {
        return imageFloatContent;
    }

    @Override
    public void onPause() {
        // Only logs after the base pause.
        super.onPause();
        LogUtil.log("IndexTodayNewsFragment_onResume---->");
    }

    /**
     * Implemented by whoever wants to follow this page's visibility; it is called from onVisible
     * and onInvisible.
     */
    public interface OnVisibilityChangeListener {
        void onVisibilityChanged(boolean isVisible);
    }


}
