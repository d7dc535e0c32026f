/*
 * Serializable pair of a type code and a url, so it can travel as an Intent extra; type defaults
 * to 0.
 */
package com.dtk.lib_base.entity;

import java.io.Serializable;

/**
 * 推送/跳转数据
 */
public class IntentDataBean implements Serializable {

    private int type;
    private String url;

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
