/*
 * Category entry filled by Gson; its id and name build per-category pages and tab titles.
 */
package com.drabebex.shoppingguide.model;

import java.io.Serializable;

/**
 * 分类（首页、9.9、品牌分类）
 */
public class CategoryBean implements Serializable {

    private int id;
    private String name;
    private String pic;

    public int getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
