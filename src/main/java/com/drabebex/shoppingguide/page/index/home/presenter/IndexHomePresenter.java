/*
 * Drives the home screen. loadData fetches one home payload and fills the search hint, the
 * floating ad, the guide entry and the category tabs, whose titles and pages are kept in two
 * parallel lists. The click handlers set up by the init methods read the URLs and search word
 * stored from that payload, so they depend on a prior successful load. onPageVisible asks the
 * server for sign-in and unread-message state and caches the sign flag, then resume redraws the
 * sign area from that cache; for a logged-out user the flag is cached as not signed without a
 * request.
 */
package com.drabebex.shoppingguide.page.index.home.presenter;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ArrayAdapter;

import com.bumptech.glide.Glide;
import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.cache.SignCacheManager;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.CategoryBean;
import com.drabebex.shoppingguide.page.index.GoodsPageFragment;
import com.drabebex.shoppingguide.page.index.home.IndexHomeView;
import com.drabebex.shoppingguide.page.search.SearchActivity;
import com.drabebex.shoppingguide.ui.adapter.PageAdapter;
import com.drabebex.shoppingguide.util.common.UserUtil;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import java.util.ArrayList;
import java.util.List;

/**
 * 首页：搜索推荐词、分类 Tab 与商品页、签到与消息状态、悬浮广告、攻略入口
 */
public class IndexHomePresenter {

    private final IndexHomeView view;
    /**
     * Parallel with pages: index i holds the tab title and the page of the same category, and
     * setCategories clears and refills both together.
     */
    private final List<String> categoryNames = new ArrayList<>();
    private final List<GoodsPageFragment> pages = new ArrayList<>();
    /**
     * Recommended word from the last home payload; toSearch forwards it to the search screen as
     * the keyword.
     */
    private String searchWord = "";
    private String floatUrl;
    private String strategyUrl;

    public IndexHomePresenter(IndexHomeView view) {
        this.view = view;
    }

    public void loadData() {
        // The error layout is handed to ApiClient for failure display, and its reload button,
        // wired in initPageViews, calls this method again with the same arguments.
        ApiClient.load(view.getHostActivity(), "home", 70004, null, view.getErrorReloadBase(), null, new ApiClient.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                JsonObject home = data.getAsJsonObject();
                searchWord = home.get("word").getAsString();
                view.getSearchRecommendView().setText(searchWord);
                floatUrl = home.get("float_url").getAsString();
                // The picture is loaded into the content view before the float container is made
                // visible, so the ad only appears after a successful load.
                Glide.with(view.getHostActivity()).load(home.get("float_pic").getAsString()).into(view.getFloatContentView());
                view.getDragFloatView().setVisibility(View.VISIBLE);
                strategyUrl = home.get("strategy_url").getAsString();
                view.getStrategyBaseView().setVisibility(View.VISIBLE);
                setCategories(ApiClient.list(home.get("categories"), CategoryBean[].class));
            }
        });
    }

    /**
     * Rebuilds both lists in server order. For example, categories A (id 3) and B (id 7) give
     * titles [A, B] and pages for ids 3 and 7 at positions 0 and 1.
     */
    private void setCategories(List<CategoryBean> categories) {
        categoryNames.clear();
        pages.clear();
        for (CategoryBean category : categories) {
            categoryNames.add(category.getName());
            pages.add(GoodsPageFragment.newInstance(GoodsPageFragment.HOST_HOME, category.getId()));
        }
        // A new adapter is installed on each load, using the home fragment's child fragment
        // manager because the pages are nested inside that fragment.
        view.getViewPager().setAdapter(new PageAdapter(view.asFragment().getChildFragmentManager(), pages, categoryNames));
        // The tab strip is rebound after the adapter change so its tabs match the new pages.
        view.getTabLayout().setViewPager(view.getViewPager());
    }

    public void initTopViews() {
        view.getStrategyBtn().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(strategyUrl);
            }
        });
    }

    public void initPageViews() {
        view.getErrorReloadBase().findViewById(R.id.btn_net_error_reload).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                loadData();
            }
        });
    }

    public void initFloatViews() {
        view.getFloatCloseView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                view.getDragFloatView().setVisibility(View.GONE);
            }
        });
        view.getFloatContentView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                openUrl(floatUrl);
            }
        });
    }

    public void loadCategoryGrid() {
        // The ArrayAdapter wraps categoryNames itself rather than a copy, so the grid shows
        // whatever names the list holds when it draws; setCategories changes the list without
        // notifying this adapter.
        view.getCategoryGrid().setAdapter(new ArrayAdapter<>(view.getHostActivity(), R.layout.item_text, categoryNames));
    }

    public void toSearch() {
        Intent intent = new Intent(view.getHostActivity(), SearchActivity.class);
        // The intent_keyword extra is read by SearchActivity to prefill its keyword box.
        intent.putExtra("intent_keyword", searchWord);
        view.getHostActivity().startActivity(intent);
    }

    public void openUrl(String url) {
        // The URL is opened with an ACTION_VIEW intent, so whichever app handles that URI opens
        // it.
        view.getHostActivity().startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
    }

    public GoodsPageFragment getFragment(int position) {
        // Position indexes the pages built by the last setCategories, in tab order.
        return pages.get(position);
    }

    /**
     * 页面可见时向服务端取签到与未读消息状态
     */
    public void onPageVisible() {
        Activity activity = view.getHostActivity();
        // On the logged-out path no request is sent and resume is not called here, so the sign
        // views keep their state until resume runs.
        if (!UserUtil.isLogin(activity)) {
            SignCacheManager.save("0");
            view.getMsgPointView().setVisibility(View.GONE);
            return;
        }
        ApiClient.request(activity, "state", false, new ApiClient.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                JsonObject state = data.getAsJsonObject();
                SignCacheManager.save(state.get("signed").getAsBoolean() ? "1" : "0");
                // The dot is shown when unread is above zero: 3 shows it and 0 hides it. resume
                // then redraws the sign area from the flag just cached.
                view.getMsgPointView().setVisibility(state.get("unread").getAsInt() > 0 ? View.VISIBLE : View.GONE);
                resume();
            }
        });
    }

    /**
     * 按当天签到状态显示签到区
     */
    public void resume() {
        // Any cached value other than "1", including none, counts as not signed. Exactly one of
        // the two sign views ends up visible.
        boolean signed = "1".equals(SignCacheManager.get());
        view.getSignLayout().setVisibility(signed ? View.VISIBLE : View.GONE);
        view.getNotSignBase().setVisibility(signed ? View.GONE : View.VISIBLE);
    }

    public void pause() {
        // 首页不可见时没有需要暂停的任务
    }
}
