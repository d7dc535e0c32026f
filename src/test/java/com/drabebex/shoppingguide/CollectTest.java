/*
 * Exercises the favorites tab. Logged out, it shows a not-logged-in layout and opens the login
 * screen once. Logged in, it lists the stub user's favorites with total and expired counts.
 * Expired entries can be deleted in manage mode, and a failed load recovers through reload.
 */
package com.drabebex.shoppingguide;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.IndexActivity;
import com.drabebex.shoppingguide.page.personal.login.UserLoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.util.Arrays;

import stubserver.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class CollectTest extends AppTestBase {

    private IndexActivity activity;
    private View root;

    private void openTab() {
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.rb_index_collect).performClick();
        // Position 3 in the index fragment list is the favorites tab; root is that fragment's
        // view.
        root = tab(activity, 3);
    }

    private String text(int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    private RecyclerView list() {
        return (RecyclerView) root.findViewById(R.id.swipe_target);
    }

    @Test
    public void loggedOutShowsNotLoginAndOpensLoginOnce() throws Exception {
        openTab();
        waitFor(() -> shown(root, R.id.linear_not_login));
        // getNextStartedActivity takes intents off the queue, so each check sees only starts made
        // after the last one.
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
        activity.findViewById(R.id.rb_index_home).performClick();
        activity.findViewById(R.id.rb_index_collect).performClick();
        waitFor(() -> shown(root, R.id.linear_not_login));
        // Coming back to the tab must not open the login screen a second time.
        assertNull(shadowOf(activity).getNextStartedActivity());
        root.findViewById(R.id.btn_to_login).performClick();
        assertEquals(UserLoginActivity.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void loggedInListsFavoritesWithCounts() throws Exception {
        // Login comes before the tab is built so that its first load already carries the session.
        login();
        openTab();
        waitFor(() -> list().getAdapter().getItemCount() == 5);
        assertEquals("5", text(R.id.tv_collect_all_num));
        // Of the five favorites, two count as expired in the stub data.
        assertEquals("2", text(R.id.tv_collect_invalid_num));
        assertEquals(Arrays.asList("夏季碎花连衣裙", "坚果每日混合装"), titles(list()).subList(0, 2));
    }

    @Test
    public void deleteSelectedExpiredRemovesOnlyThemAtServer() throws Exception {
        login();
        openTab();
        waitFor(() -> list().getAdapter().getItemCount() == 5);
        root.findViewById(R.id.linear_collect_manage).performClick();
        // Manage mode relabels the toggle and shows the delete bar.
        assertEquals("完成", text(R.id.tv_collect_manage));
        assertTrue(shown(root, R.id.linear_collect_delete));
        // Example: 5 favorites minus the 2 expired ones leaves 3, with 0 expired, as checked
        // below.
        root.findViewById(R.id.checkbox_collect_invalid).performClick();
        root.findViewById(R.id.linear_collect_delete).performClick();
        waitFor(() -> "3".equals(text(R.id.tv_collect_all_num)));
        assertEquals("0", text(R.id.tv_collect_invalid_num));
        // A fresh activity reloads from the server, so the count of 3 proves the deletion reached
        // the server and not only the local list.
        activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        activity.findViewById(R.id.rb_index_collect).performClick();
        root = tab(activity, 3);
        waitFor(() -> list().getAdapter().getItemCount() == 3);
    }

    @Test
    public void failedLoadShowsErrorAndReloadRecovers() throws Exception {
        // Login goes through the stub server, so it runs before the server is stopped.
        login();
        server.stop();
        openTab();
        waitFor(() -> shown(root, R.id.linear_net_error_reload));
        server = StubServer.start(8976, "stubs/server/data.json");
        root.findViewById(R.id.btn_net_error_reload).performClick();
        waitFor(() -> list().getAdapter().getItemCount() == 5);
    }
}
