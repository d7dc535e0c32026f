/*
 * Drives the timed-rounds tab, second in IndexActivity's fragment list. Its rounds appear as an
 * indicator list, and its goods pages live in the tab's child fragment manager. Picking a round
 * shows its goods, and a round without goods shows the empty layout. A failed load recovers
 * through reload.
 */
package com.drabebex.shoppingguide;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;

public class DdqTest extends AppTestBase {

    private FragmentManager pages;
    private View root;

    private void openTab() {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.rb_index_ddq).performClick();
        Fragment tab = activity.getSupportFragmentManager().getFragments().get(1);
        // Round pages are nested fragments, so they are found through the tab's child manager.
        pages = tab.getChildFragmentManager();
        root = tab.getView();
    }

    private RecyclerView indicator() {
        return (RecyclerView) root.findViewById(R.id.recycler_indicator);
    }

    private RecyclerView pageList() {
        View page = currentPage(pages);
        // Null until some page is both visible and has a view.
        return page == null ? null : (RecyclerView) page.findViewById(R.id.swipe_target);
    }

    @Test
    public void pickedRoundListsItsGoods() throws Exception {
        openTab();
        // The stub data has four rounds.
        waitFor(() -> indicator().getChildCount() == 4);
        indicator().getChildAt(1).performClick();
        waitFor(() -> pageList() != null && pageList().getChildCount() > 1);
        assertEquals(Arrays.asList("高腰阔腿牛仔裤", "冰丝防晒袖套"), titles(pageList()).subList(0, 2));
    }

    @Test
    public void roundWithoutGoodsShowsEmptyLayout() throws Exception {
        openTab();
        waitFor(() -> indicator().getChildCount() == 4);
        // The fourth round has no goods in the stub data.
        indicator().getChildAt(3).performClick();
        waitFor(() -> currentPage(pages) != null && shown(currentPage(pages), R.id.relative_empty_base));
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        server.stop();
        openTab();
        // The error layout belongs to the tab root, not to a round page.
        waitFor(() -> shown(root, R.id.linear_net_error_reload));
        server = StubServer.start(8976, "stubs/server/data.json");
        root.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> indicator().getChildCount() == 4);
    }
}
