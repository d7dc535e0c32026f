/*
 * Runs IndexActivity under Robolectric and prints the home tab's search word, its category tab
 * titles and the titles of the goods rows. It prints only after the goods list has rows or the
 * wait gives up, so its output is a manual way to see what the home tab shows.
 */
package com.drabebex.shoppingguide;

import android.os.Looper;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.index.IndexActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

import static org.robolectric.Shadows.shadowOf;

/**
 * Start example (not part of the test run): launches IndexActivity in Robolectric against the stand-in server
 * already running on api_base_url's port, and prints what the home tab shows once it has loaded.
 */
@RunWith(RobolectricTestRunner.class)
public class StartExample {

    @Test
    public void start() throws Exception {
        IndexActivity activity = Robolectric.buildActivity(IndexActivity.class).setup().get();
        TextView word = (TextView) activity.findViewById(R.id.tv_index_home_search_recommend);
        ViewGroup tabs = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.index_home_custom_tab)).getChildAt(0);
        RecyclerView goods = null;
        // Polls up to 300 times. Each pass advances the paused main looper by 50 ms so posted work
        // runs, then sleeps 10 ms so work on other threads can progress. It stops once
        // swipe_target has a child, or after 15 s of looper time.
        for (int i = 0; i < 300 && (goods == null || goods.getChildCount() == 0); i++) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
            Thread.sleep(10);
            // Looked up again on each pass because the list may not exist until its page has been
            // created.
            goods = (RecyclerView) activity.findViewById(R.id.swipe_target);
        }
        System.out.println("search word: " + word.getText());
        StringBuilder titles = new StringBuilder();
        for (int i = 0; i < tabs.getChildCount(); i++) {
            titles.append(((TextView) tabs.getChildAt(i)).getText()).append(' ');
        }
        System.out.println("tabs: " + titles);
        // If the list never appeared, goods stays null and no goods lines are printed.
        for (int i = 0; goods != null && i < goods.getChildCount(); i++) {
            System.out.println("goods: " + ((TextView) goods.getChildAt(i).findViewById(R.id.tv_goods_title)).getText());
        }
    }
}
