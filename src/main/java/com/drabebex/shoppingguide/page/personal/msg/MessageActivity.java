/*
 * Lists the user's messages. loadData runs from BaseActivity after initView, requests the messages
 * and shows each one as its title and content on two lines of a plain text list. initView has
 * nothing to set up because the list view is looked up inside the success callback.
 */
package com.drabebex.shoppingguide.page.personal.msg;

import android.os.Bundle;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.model.MessageBean;
import com.drabebex.shoppingguide.ui.activity.base.BaseActivity;
import com.google.gson.JsonElement;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：列出用户消息，服务端同时记为已读
 */
public class MessageActivity extends BaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_message;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
    }

    @Override
    protected void loadData() {
        ApiClient.request(this, "messages", true, new ApiClient.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                List<String> lines = new ArrayList<>();
                for (MessageBean message : ApiClient.list(data, MessageBean[].class)) {
                    // For title "Hi" and content "See you" the row text is "Hi\nSee you".
                    lines.add(message.getTitle() + "\n" + message.getContent());
                }
                ((ListView) findViewById(R.id.list_message)).setAdapter(
                        new ArrayAdapter<>(MessageActivity.this, R.layout.item_text, lines));
            }
        });
    }
}
