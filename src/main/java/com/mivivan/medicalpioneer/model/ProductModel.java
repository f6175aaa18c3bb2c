/*
 * One product: id, name, list and banner pictures, detail text, stock, price and sales count, all
 * read-only.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class ProductModel implements Serializable {

    private String id;
    private String productName;
    private String productPic;
    private String bannerPic;
    private String detail;
    /**
     * An unset stock reads as 0, the same as an empty one.
     */
    private int stock;
    /**
     * Stored as float, so a decimal price like 0.1 is held only approximately.
     */
    private float price;
    private int salesNum;

    public String getId() {
        return id;
    }

    public String getProductName() {
        return productName;
    }

    public String getProductPic() {
        return productPic;
    }

    public String getBannerPic() {
        return bannerPic;
    }

    public String getDetail() {
        return detail;
    }

    public int getStock() {
        return stock;
    }

    public float getPrice() {
        return price;
    }

    public int getSalesNum() {
        return salesNum;
    }
}
