/*
 * Carries recharge settings: an id, a recharge ratio, and int switches for payment and withdrawal,
 * through plain accessors.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

/**
 * 充值配置
 */
public class RechargeConfigModel implements Serializable {

    private String id;
    private int isStartPayment;
    /**
     * Held as a float, so products with it are binary approximations. For example, 0.1 is not
     * stored exactly.
     */
    private float rechargeRatio;
    private int isStartWithdraw;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsStartPayment() {
        return isStartPayment;
    }

    public void setIsStartPayment(int isStartPayment) {
        this.isStartPayment = isStartPayment;
    }

    public float getRechargeRatio() {
        return rechargeRatio;
    }

    public void setRechargeRatio(float rechargeRatio) {
        this.rechargeRatio = rechargeRatio;
    }

    public int getIsStartWithdraw() {
        return isStartWithdraw;
    }

    public void setIsStartWithdraw(int isStartWithdraw) {
        this.isStartWithdraw = isStartWithdraw;
    }
}
