/*
 * Checks the brand screen against the stub server. The title comes from the intent_title extra,
 * and categories become tabs. Each category page lists its own brands, and a failed first load
 * offers a reload that recovers. The shown page is the fragment that has the visible hint and a
 * view.
 */
package com.drabebex.shoppingguide;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.brand.BrandActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class BrandTest extends AppTestBase {

    private BrandActivity start() {
        return Robolectric.buildActivity(BrandActivity.class, new Intent().putExtra("intent_title", "品牌特卖")).setup().get();
    }

    /**
     * Counts only the children the list has laid out, not the adapter's items.
     */
    private static List<String> names(View page) {
        List<String> names = new ArrayList<>();
        RecyclerView list = (RecyclerView) page.findViewById(R.id.swipe_target);
        for (int i = 0; i < list.getChildCount(); i++) {
            names.add(((TextView) list.getChildAt(i).findViewById(R.id.tv_item_name)).getText().toString());
        }
        return names;
    }

    private static View shownPage(BrandActivity activity) {
        return currentPage(activity.getSupportFragmentManager());
    }

    @Test
    public void titleCategoriesAndFirstCategoryBrands() throws Exception {
        BrandActivity activity = start();
        assertEquals("品牌特卖", ((TextView) activity.findViewById(R.id.tv_title)).getText().toString());
        // The list fills only after the network answer, so the test waits before reading names.
        waitFor(() -> shownPage(activity) != null && names(shownPage(activity)).size() == 2);
        // The tab bar's first child is the row that holds the tab labels.
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.custom_smart_text_tab)).getChildAt(0);
        assertEquals("食品饮料", ((TextView) tabs.getChildAt(1)).getText().toString());
        assertEquals(Arrays.asList("花漾", "清研"), names(shownPage(activity)));
        activity.findViewById(R.id.linear_left_back).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void secondCategoryListsItsOwnBrands() throws Exception {
        BrandActivity activity = start();
        waitFor(() -> shownPage(activity) != null);
        ((ViewPager) activity.findViewById(R.id.viewpager)).setCurrentItem(1);
        // Switching pages must load the second category's own brands rather than reuse the first
        // list.
        waitFor(() -> names(shownPage(activity)).equals(Arrays.asList("麦田小铺", "果园记")));
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // Stopping the server before the activity starts makes the first load fail.
        server.stop();
        BrandActivity activity = start();
        waitFor(() -> activity.findViewById(R.id.linear_net_error_reload).isShown());
        // Same port and data as setup; assigning the field lets the shared teardown stop this
        // restarted server.
        server = StubServer.start(8976, "stubs/server/data.json");
        activity.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> shownPage(activity) != null && names(shownPage(activity)).size() == 2);
    }
}
