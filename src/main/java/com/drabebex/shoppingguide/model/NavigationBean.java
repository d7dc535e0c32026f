/*
 * Navigation entry for the 9.9 top bar: title, tag and picture, read only.
 */
package com.drabebex.shoppingguide.model;

import java.io.Serializable;

/**
 * 9.9 顶部导航入口
 */
public class NavigationBean implements Serializable {

    private String title;
    private String tag;
    private String pic;

    public String getTitle() {
        return title;
    }

    public String getTag() {
        return tag;
    }

    public String getPic() {
        return pic;
    }
}
