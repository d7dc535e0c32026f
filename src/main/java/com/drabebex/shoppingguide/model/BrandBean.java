/*
 * Brand entry, filled by Gson from the brands list; name and picture are read only.
 */
package com.drabebex.shoppingguide.model;

import java.io.Serializable;

/**
 * 品牌
 */
public class BrandBean implements Serializable {

    private String name;
    private String pic;

    public String getName() {
        return name;
    }

    public String getPic() {
        return pic;
    }
}
