/*
 * Goods item filled by Gson from the goods and favorites lists and read through getters.
 */
package com.drabebex.shoppingguide.model;

import java.io.Serializable;

/**
 * 商品
 */
public class GoodsBean implements Serializable {

    private int id;
    private String title;
    private String pic;
    private double price;
    private double coupon;
    /**
     * Favorites count the items where this is true as invalid.
     */
    private boolean expired;

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }

    public String getPic() {
        return pic;
    }

    public double getPrice() {
        return price;
    }

    public double getCoupon() {
        return coupon;
    }

    public boolean isExpired() {
        return expired;
    }
}
