/*
 * Pairs a points amount with its price, both floats. The constructor sets both, and setters can
 * change them later.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

/**
 * 充值及对应的金额
 */
public class RechargeIntegralModel implements Serializable {

    private float integral;
    private float price;

    /**
     * This is the only constructor, so every instance must be given both values when it is
     * created.
     */
    public RechargeIntegralModel(float integral, float price) {
        this.integral = integral;
        this.price = price;
    }

    public float getIntegral() {
        return integral;
    }

    public void setIntegral(float integral) {
        this.integral = integral;
    }

    public float getPrice() {
        return price;
    }

    public void setPrice(float price) {
        this.price = price;
    }
}
