/*
 * Checks sign-in through UserLoginActivity. The shared login helper must leave UserUtil reporting
 * a logged-in user. An empty or a wrong account/password pair must keep the screen open, store no
 * login and show the server's refusal text in the message view.
 */
package com.drabebex.shoppingguide;

import android.app.Activity;
import android.widget.TextView;

import com.dataoke.shoppingguide.app1176491.R;
import com.drabebex.shoppingguide.page.personal.login.UserLoginActivity;
import com.drabebex.shoppingguide.util.common.UserUtil;

import org.junit.Test;
import org.robolectric.Robolectric;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTestBase {

    @Test
    public void rightPairLogsInAndCloses() throws Exception {
        login();
        assertTrue(UserUtil.isLogin(org.robolectric.RuntimeEnvironment.getApplication()));
    }

    @Test
    public void wrongOrEmptyPairIsRefusedWithServerMessage() throws Exception {
        Activity activity = Robolectric.buildActivity(UserLoginActivity.class).setup().get();
        TextView message = (TextView) activity.findViewById(R.id.tv_login_message);
        // Both fields are still empty here; StubServer.login refuses an empty account or password
        // with this text, and handle() returns it as msg with code 1.
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "请输入账号和密码".equals(message.getText().toString()));
        ((TextView) activity.findViewById(R.id.et_login_account)).setText("demo");
        ((TextView) activity.findViewById(R.id.et_login_password)).setText("wrong");
        // The pair is expected to match no user in the data file, so the server answers with its
        // wrong-pair message instead of a token.
        activity.findViewById(R.id.btn_login).performClick();
        waitFor(() -> "账号或密码错误".equals(message.getText().toString()));
        assertFalse(activity.isFinishing());
        assertFalse(UserUtil.isLogin(activity));
    }
}
