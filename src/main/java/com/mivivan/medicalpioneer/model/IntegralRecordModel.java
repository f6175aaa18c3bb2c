/*
 * One record of a points change: creation time, product name, three int codes for status, type and
 * order status, an amount and a balance. All values are read-only, and unset ints read as 0.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class IntegralRecordModel implements Serializable {

    private String createTime;
    private String productName;
    private int status;
    private int type;
    private int orderStatus;
    private int amount;
    private int balance;

    public String getCreateTime() {
        return createTime;
    }

    public String getProductName() {
        return productName;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getOrderStatus() {
        return orderStatus;
    }

    public int getAmount() {
        return amount;
    }

    public int getBalance() {
        return balance;
    }
}
