/*
 * Covers the home screen of IndexActivity against the stub server. It checks the recommended
 * search word, category tabs and pages, the goods list, the sign and message badges, and the
 * floating ad and strategy block. It also covers the category popup, search, sign-in, messages and
 * push intents. The controller is kept so tests can replay pause and resume, which makes home
 * refresh its login, sign and message state, and so they can deliver new intents. Views are
 * checked through the window's decor view.
 */
package com.drabebex.shoppingguide;

import android.content.Intent;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.IndexActivity;
import com.drabebex.shoppingguide.page.personal.login.UserLoginActivity;
import com.drabebex.shoppingguide.page.personal.msg.MessageActivity;
import com.drabebex.shoppingguide.page.point.SignInActivity;
import com.drabebex.shoppingguide.page.search.SearchActivity;
import com.dtk.lib_base.entity.IntentDataBean;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class HomeTest extends AppTestBase {

    private ActivityController<IndexActivity> controller;
    private IndexActivity activity;
    private View root;

    private void startHome() throws Exception {
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        root = activity.getWindow().getDecorView();
        // Home counts as ready once the goods list has laid out an item.
        waitFor(() -> goods().getChildCount() > 0);
    }

    private RecyclerView goods() {
        return (RecyclerView) activity.findViewById(R.id.swipe_target);
    }

    private ViewPager pager() {
        return (ViewPager) activity.findViewById(R.id.viewpager);
    }

    private Intent nextStarted() {
        // Each call takes the next started intent off Robolectric's queue, so each start is read
        // only once.
        return shadowOf(activity).getNextStartedActivity();
    }

    @Test
    public void homeShowsWordTabsGoodsSignFloatAndStrategy() throws Exception {
        startHome();
        assertEquals("连衣裙", ((TextView) activity.findViewById(R.id.tv_index_home_search_recommend)).getText().toString());
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        // Tab count, page count and the category grid checked later all agree at six.
        assertEquals(6, tabs.getChildCount());
        assertEquals("女装", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(6, pager().getAdapter().getCount());
        assertEquals("夏季碎花连衣裙", titles(goods()).get(0));
        // Logged out, the not-signed block shows and the message dot stays hidden.
        assertTrue(shown(root, R.id.linear_index_home_not_sign_base));
        assertFalse(shown(root, R.id.v_index_home_msg_point));
        assertTrue(shown(root, R.id.index_home_strategy_base));
        activity.findViewById(R.id.image_float_index_ad).performClick();
        // Tapping the floating ad starts a view of the ad url from the stub data, on the stub
        // server's port.
        assertEquals("http://localhost:8976/activity/summer", nextStarted().getDataString());
        activity.findViewById(R.id.linear_float_close).performClick();
        // Closing hides the whole draggable float.
        assertFalse(shown(root, R.id.drag_float_view_index_ad));
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // Stopped before the activity is built so that the very first load fails.
        server.stop();
        controller = Robolectric.buildActivity(IndexActivity.class).setup();
        activity = controller.get();
        root = activity.getWindow().getDecorView();
        waitFor(() -> shown(root, R.id.linear_net_error_reload));
        activity.findViewById(R.id.tv_net_error_go_net_setting).performClick();
        // The error layout's setting link opens system Settings.
        assertEquals(Settings.ACTION_SETTINGS, nextStarted().getAction());
        // Same port and data; assigning the field makes the teardown stop this server.
        server = StubServer.start(8976, "stubs/server/data.json");
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> goods().getChildCount() > 0);
        // A successful reload hides the error layout again.
        assertFalse(shown(root, R.id.linear_net_error_reload));
    }

    @Test
    public void categoryPopSwitchesPageAndCloses() throws Exception {
        startHome();
        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        GridView grid = (GridView) activity.findViewById(R.id.index_home_grid_pop_category);
        waitFor(() -> shown(root, R.id.index_home_category_pop_base) && grid.getChildCount() == 6);
        // Picks the third category, which should close the popup and move the pager to page 2.
        grid.performItemClick(grid.getChildAt(2), 2, 2);
        waitFor(() -> !shown(root, R.id.index_home_category_pop_base));
        assertEquals(2, pager().getCurrentItem());
        TextView fixation = (TextView) activity.findViewById(R.id.tv_index_home_pick_fixation);
        // Off the first page the fixed label is dimmed to color_white_70; tapping it returns to
        // page 0 and restores full white.
        assertEquals(activity.getResources().getColor(R.color.color_white_70), fixation.getCurrentTextColor());
        activity.findViewById(R.id.linear_index_home_pick_fixation_base).performClick();
        waitFor(() -> pager().getCurrentItem() == 0);
        assertEquals(activity.getResources().getColor(R.color.color_white), fixation.getCurrentTextColor());

        activity.findViewById(R.id.linear_index_home_category_pick_open).performClick();
        waitFor(() -> shown(root, R.id.index_home_category_pop_base));
        // Back while the popup is open must be consumed, closing the popup without finishing the
        // activity.
        assertTrue(activity.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        waitFor(() -> !shown(root, R.id.index_home_category_pop_base));
        assertFalse(activity.isFinishing());
    }

    @Test
    public void searchListsGoodsHoldingTheWord() throws Exception {
        startHome();
        activity.findViewById(R.id.linear_index_home_search_base).performClick();
        Intent intent = nextStarted();
        // The search box only starts SearchActivity; the test then builds that activity from the
        // same intent.
        assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class, intent).setup().get();
        RecyclerView list = (RecyclerView) search.findViewById(R.id.recycler_search_goods);
        waitFor(() -> list.getChildCount() > 0);
        // Both results contain 连衣裙, the recommended word.
        assertEquals(Arrays.asList("夏季碎花连衣裙", "雪纺连衣裙中长款"), titles(list));
        ((TextView) search.findViewById(R.id.et_search_keyword)).setText("没有这件");
        search.findViewById(R.id.btn_search).performClick();
        // A keyword that matches nothing empties the adapter itself, not just the laid-out rows.
        waitFor(() -> list.getAdapter().getItemCount() == 0);
    }

    @Test
    public void signOpensLoginThenSignsToday() throws Exception {
        startHome();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        // Logged out, the sign entry leads to the login screen instead.
        assertEquals(UserLoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        login();
        // Pause and resume make home pick up the new login.
        controller.pause().resume();
        activity.findViewById(R.id.relative_index_home_sign_base).performClick();
        Intent intent = nextStarted();
        assertEquals(SignInActivity.class.getName(), intent.getComponent().getClassName());
        SignInActivity sign = Robolectric.buildActivity(SignInActivity.class, intent).setup().get();
        TextView state = (TextView) sign.findViewById(R.id.tv_sign_state);
        // Sign state starts unsigned in every test because setup starts a fresh stub server.
        waitFor(() -> "今日未签到".equals(state.getText().toString()));
        sign.findViewById(R.id.btn_sign).performClick();
        waitFor(() -> "今日已签到".equals(state.getText().toString()));
        // One sign-in from a fresh state gives a total of one day.
        assertEquals("已累计签到 1 天", ((TextView) sign.findViewById(R.id.tv_sign_days)).getText().toString());
        controller.pause().resume();
        // After resume, home swaps the not-signed block for the signed one.
        waitFor(() -> shown(root, R.id.linear_index_home_sign_base));
        assertFalse(shown(root, R.id.linear_index_home_not_sign_base));
    }

    @Test
    public void messagesListAndMarkRead() throws Exception {
        // Logged in before home is built so the first load can show the unread dot.
        login();
        startHome();
        waitFor(() -> shown(root, R.id.v_index_home_msg_point));
        activity.findViewById(R.id.linear_index_home_msg_base).performClick();
        Intent intent = nextStarted();
        assertEquals(MessageActivity.class.getName(), intent.getComponent().getClassName());
        MessageActivity messages = Robolectric.buildActivity(MessageActivity.class, intent).setup().get();
        // The stub user has two messages.
        waitFor(() -> ((android.widget.ListView) messages.findViewById(R.id.list_message)).getCount() == 2);
        controller.pause().resume();
        // Once the message screen has loaded, resuming home must clear the dot; this is how
        // marking read is checked.
        waitFor(() -> !shown(root, R.id.v_index_home_msg_point));
    }

    @Test
    public void pushOpensUrlOrReturnsToFirstPage() throws Exception {
        startHome();
        // Type 6 with a url makes home open that url.
        controller.newIntent(push(6, "http://localhost:8976/activity/push"));
        assertEquals("http://localhost:8976/activity/push", nextStarted().getDataString());
        // Moved off the first page so the next push has something to undo.
        pager().setCurrentItem(3);
        controller.newIntent(push(13, null));
        // Type 13 without a url sends the pager back to page 0.
        waitFor(() -> pager().getCurrentItem() == 0);
    }

    /**
     * Builds the extras home reads for a push: the source marker and the serialized
     * IntentDataBean.
     */
    static Intent push(int type, String url) {
        IntentDataBean bean = new IntentDataBean();
        bean.setType(type);
        bean.setUrl(url);
        return new Intent().putExtra("INTENT_FROM_TYPE", "push").putExtra("intentBean", bean);
    }
}
