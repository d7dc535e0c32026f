/*
 * Message entry with a title and content, read only through getters.
 */
package com.drabebex.shoppingguide.model;

import java.io.Serializable;

/**
 * 消息
 */
public class MessageBean implements Serializable {

    private String title;
    private String content;

    public String getTitle() {
        return title;
    }

    public String getContent() {
        return content;
    }
}
