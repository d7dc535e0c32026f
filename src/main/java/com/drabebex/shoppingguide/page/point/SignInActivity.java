/*
 * Shows and performs the daily sign-in. Opening the screen and pressing the sign button both send
 * a request whose reply goes to the same showState callback. That callback caches the signed flag
 * as "1" or "0", shows the state and day count, and disables the button once signed. The cached
 * flag is the one the home screen's resume reads.
 */
package com.drabebex.shoppingguide.page.point;

import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.cache.SignCacheManager;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.ui.activity.base.BaseActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * 签到：今日状态、累计签到天数
 */
public class SignInActivity extends BaseActivity {

    private TextView tvState;
    private TextView tvDays;
    private View btnSign;
    /**
     * The callback uses views found in initView. BaseActivity calls loadData only after initView,
     * so they are set before the first reply.
     */
    private final ApiClient.Callback showState = new ApiClient.Callback() {
        @Override
        public void onSuccess(JsonElement data) {
            JsonObject state = data.getAsJsonObject();
            boolean signed = state.get("signed").getAsBoolean();
            SignCacheManager.save(signed ? "1" : "0");
            tvState.setText(signed ? R.string.sign_done : R.string.sign_not);
            // The sign_days string is formatted with the day count from the reply.
            tvDays.setText(getString(R.string.sign_days, state.get("days").getAsInt()));
            // The button stays enabled only while today is not signed, so a signed user cannot
            // send another sign request from here.
            btnSign.setEnabled(!signed);
        }
    };

    @Override
    public int getLayoutId() {
        return R.layout.activity_sign_in;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        tvState = (TextView) findViewById(R.id.tv_sign_state);
        tvDays = (TextView) findViewById(R.id.tv_sign_days);
        btnSign = findViewById(R.id.btn_sign);
        btnSign.setOnClickListener(this);
    }

    @Override
    protected void loadData() {
        ApiClient.request(this, "state", false, showState);
    }

    @Override
    public void onClick(View v) {
        ApiClient.request(this, "sign", true, showState);
    }
}
