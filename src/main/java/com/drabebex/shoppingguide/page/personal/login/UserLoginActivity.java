/*
 * Signs a user in with account and password. initView finds the fields and routes the login button
 * to this activity's onClick, which sends both texts in a login request. On success the returned
 * token is saved through UserUtil and onLoginAction closes the screen; on failure the message from
 * ApiClient is shown in the message view.
 */
package com.drabebex.shoppingguide.page.personal.login;

import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.data.net.ApiClient;
import com.drabebex.shoppingguide.page.personal.login.callback.LoginCallback;
import com.drabebex.shoppingguide.ui.activity.base.BaseActivity;
import com.drabebex.shoppingguide.util.common.UserUtil;
import com.google.gson.JsonElement;

/**
 * 账号密码登录
 */
public class UserLoginActivity extends BaseActivity implements LoginCallback {

    private EditText etAccount;
    private EditText etPassword;
    private TextView tvMessage;

    @Override
    public int getLayoutId() {
        return R.layout.activity_user_login;
    }

    @Override
    public void initView(Bundle savedInstanceState) {
        etAccount = (EditText) findViewById(R.id.et_login_account);
        etPassword = (EditText) findViewById(R.id.et_login_password);
        tvMessage = (TextView) findViewById(R.id.tv_login_message);
        // Only this button is given the activity as click listener, so every onClick call here is
        // a login attempt.
        findViewById(R.id.btn_login).setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The field texts are read when the button is clicked, and sent as the account and
        // password pairs.
        ApiClient.request(this, "login", true, new ApiClient.Callback() {
            @Override
            public void onSuccess(JsonElement data) {
                // The token is saved before onLoginAction finishes the activity.
                UserUtil.saveToken(UserLoginActivity.this, data.getAsJsonObject().get("token").getAsString());
                onLoginAction();
            }

            @Override
            public void onFailure(String message) {
                onActionFailed(message);
            }
        }, "account", etAccount.getText().toString(), "password", etPassword.getText().toString());
    }

    @Override
    public void onLoginAction() {
        finish();
    }

    @Override
    public void onActionFailed(String message) {
        tvMessage.setText(message);
    }
}
