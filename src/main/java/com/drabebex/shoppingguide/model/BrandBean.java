package com.drabebex.shoppingguide.model;

import java.io.Serializable;

/**
 * 品牌
 */
public class BrandBean implements Serializable {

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
