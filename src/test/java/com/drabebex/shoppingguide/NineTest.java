/*
 * Tests the nine tab of IndexActivity and the NineGatherGoodsListActivity it opens. openTab()
 * builds the activity, switches to the tab and stores the controller, the tab fragment's child
 * fragment manager and its root view in fields. navigation(), pager() and the tab tests then read
 * those fields, so openTab() must run first in each of them. The remaining tests cover the
 * category tabs and first goods page, the navigation entry's intent extras, a push that selects a
 * pager page, the release of static views on destroy, and the gather list's rows, float button,
 * load error and reload.
 */
package com.drabebex.shoppingguide;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.IndexActivity;
import com.drabebex.shoppingguide.page.index.nine.IndexNineNewFragment;
import com.drabebex.shoppingguide.page.index.nine.NineGatherGoodsListActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class NineTest extends AppTestBase {

    /**
     * Kept so tests can deliver new intents to the running activity and drive its lifecycle after
     * openTab().
     */
    private ActivityController<IndexActivity> controller;
    private FragmentManager pages;
    private View root;

    private void openTab() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        controller.get().findViewById(R.id.rb_index_nine).performClick();
        // Index 2 is taken to be the nine tab's fragment, relying on the order in which the
        // activity adds its tab fragments; another order would hand the wrong fragment to every
        // later lookup.
        Fragment tab = controller.get().getSupportFragmentManager().getFragments().get(2);
        pages = tab.getChildFragmentManager();
        root = tab.getView();
        // The navigation list is expected to hold three entries once its data has loaded; the
        // navigation test clicks entry 1.
        waitFor(() -> navigation().getChildCount() == 3);
    }

    private RecyclerView navigation() {
        return (RecyclerView) root.findViewById(R.id.recycler_nine_new_top_navigation);
    }

    private ViewPager pager() {
        return (ViewPager) root.findViewById(R.id.viewpager);
    }

    @Test
    public void tabsAndFirstPageOfNineGoods() throws Exception {
        openTab();
        // The tab strip's first child is the container of the tab title views, so its child count
        // is the number of category tabs.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) root.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals(6, tabs.getChildCount());
        assertEquals("精选", ((TextView) tabs.getChildAt(0)).getText().toString());
        // Waits until the current page in the child fragment manager exists and its goods list has
        // more than one row before reading titles.
        waitFor(() -> currentPage(pages) != null && ((RecyclerView) currentPage(pages).findViewById(R.id.swipe_target)).getChildCount() > 1);
        assertEquals(Arrays.asList("纯棉短袖T恤女", "冰丝防晒袖套"),
                titles((RecyclerView) currentPage(pages).findViewById(R.id.swipe_target)).subList(0, 2));
    }

    @Test
    public void navigationEntryOpensGatherListWithTitleAndTag() throws Exception {
        openTab();
        navigation().getChildAt(1).performClick();
        // Robolectric records started activities instead of launching them, so the intent can be
        // read back and its extras checked.
        Intent intent = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(NineGatherGoodsListActivity.class.getName(), intent.getComponent().getClassName());
        assertEquals("新品", intent.getStringExtra("intent_title"));
        assertEquals("new", intent.getStringExtra("intent_tag"));
    }

    @Test
    public void pushJumpsToTheCategoryTheUrlNames() throws Exception {
        openTab();
        // Delivers the push intent to the running activity as a new intent; cid=4 in its url is
        // expected to select pager item 4.
        controller.newIntent(HomeTest.push(8, "nine://page?cid=4"));
        waitFor(() -> pager().getCurrentItem() == 4);
    }

    @Test
    public void closingTheMainScreenLetsGoOfTheTabViews() throws Exception {
        openTab();
        controller.pause().stop().destroy();
        // The fragment keeps these views in static fields; after destroy they must be null so they
        // no longer reference the destroyed activity's views.
        assertNull(IndexNineNewFragment.getRelativeFloatBtn());
        assertNull(IndexNineNewFragment.appBarLayout);
        assertNull(IndexNineNewFragment.swipeLayout);
    }

    @Test
    public void gatherListShowsTagGoodsAndFloatButton() throws Exception {
        // The gather list reads its title and goods tag from these two extras.
        Intent intent = new Intent().putExtra("intent_title", "爆款").putExtra("intent_tag", "hot");
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        assertEquals("爆款", ((TextView) activity.findViewById(R.id.tv_goods_list_title)).getText().toString());
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        waitFor(() -> list.getChildCount() > 1);
        assertEquals(Arrays.asList("夏季碎花连衣裙", "纯棉短袖T恤女"), titles(list).subList(0, 2));
        // Nine items are expected for the hot tag; the float button's total shows the same count.
        assertEquals(9, list.getAdapter().getItemCount());
        LinearLayoutManager layout = (LinearLayoutManager) list.getLayoutManager();
        // Scrolling past the first rows is what makes the float button appear. Its current number
        // is the first visible position plus one, so if position 3 is first visible it shows 4.
        layout.scrollToPositionWithOffset(3, 0);
        waitFor(() -> activity.findViewById(R.id.relative_float_btn).isShown());
        assertEquals(String.valueOf(layout.findFirstVisibleItemPosition() + 1), ((TextView) activity.findViewById(R.id.tv_float_btn_num_current)).getText().toString());
        assertEquals("9", ((TextView) activity.findViewById(R.id.tv_float_btn_num_total)).getText().toString());
        // Clicking the float button is expected to return the list to the top, after which the
        // button hides again.
        activity.findViewById(R.id.relative_float_btn).performClick();
        waitFor(() -> !activity.findViewById(R.id.relative_float_btn).isShown());
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // With the server stopped, the first load fails and the error panel shows. A new server on
        // port 8976 with the same data file is started and assigned back to server before the
        // reload click.
        server.stop();
        Intent intent = new Intent().putExtra("intent_title", "零食").putExtra("intent_tag", "snack");
        NineGatherGoodsListActivity activity = Robolectric.buildActivity(NineGatherGoodsListActivity.class, intent).setup().get();
        waitFor(() -> activity.findViewById(R.id.linear_net_error_reload).isShown());
        server = StubServer.start(8976, "stubs/server/data.json");
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        RecyclerView list = (RecyclerView) activity.findViewById(R.id.swipe_target);
        // Once the server is back, the reload is expected to fill the list with the four goods
        // tagged snack.
        waitFor(() -> list.getAdapter().getItemCount() == 4);
    }
}
