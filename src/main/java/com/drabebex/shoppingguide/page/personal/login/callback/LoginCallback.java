/*
 * Callback contract that adds a single no-argument login hook on top of ActionCallback.
 */
package com.drabebex.shoppingguide.page.personal.login.callback;

import com.drabebex.shoppingguide.base.ActionCallback;

public interface LoginCallback extends ActionCallback {
    public void onLoginAction();
}
