/*
 * Drives IndexActivity's bottom tabs under Robolectric. It clicks each tab in turn and checks that
 * the view belonging to the newly chosen tab appears while the previous tab's view is no longer
 * shown.
 */
package com.drabebex.shoppingguide;

import android.view.View;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class IndexActivityTest extends AppTestBase {

    @Test
    public void tabsShowTheirOwnFragment() throws Exception {
        // setup() takes the activity through create, start and resume, so the tab bar and its
        // radio buttons exist before any click.
        final IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        final View root = activity.getWindow().getDecorView();
        // Waits for the home tab's search bar before the first click, so each later check starts
        // from a loaded default tab.
        waitFor(() -> shown(root, R.id.linear_index_home_search_base));

        activity.findViewById(R.id.rb_index_ddq).performClick();
        waitFor(() -> shown(root, R.id.recycler_indicator));
        assertFalse(shown(root, R.id.linear_index_home_search_base));

        activity.findViewById(R.id.rb_index_nine).performClick();
        waitFor(() -> shown(root, R.id.recycler_nine_new_top_navigation));
        assertFalse(shown(root, R.id.recycler_indicator));

        activity.findViewById(R.id.rb_index_collect).performClick();
        waitFor(() -> shown(root, R.id.index_collect_top_base));
        // This test performs no login, so the collect tab is expected to show its not-logged-in
        // panel.
        assertTrue(shown(root, R.id.linear_not_login));
    }
}
