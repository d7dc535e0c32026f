/*
 * Contract for reporting that an action failed, with a message.
 */
package com.drabebex.shoppingguide.base;

public interface ActionCallback {
    void onActionFailed(String message);
}
