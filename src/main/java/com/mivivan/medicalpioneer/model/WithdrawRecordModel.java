/*
 * One withdrawal record: its number, time, name, int status and type codes, points withdrawn,
 * three float amounts and remarks, all read-only.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class WithdrawRecordModel implements Serializable {

    private String withdrawalNumber;
    private String createTime;
    private String name;
    private int status;
    private int type;
    private int withdrawPoints;
    /**
     * The three amounts are floats stored independently; nothing here derives one from the others,
     * and decimal values are held only approximately.
     */
    private float amount;
    private float payAmount;
    private float serviceAmount;
    private String remarks;

    public String getWithdrawalNumber() {
        return withdrawalNumber;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getName() {
        return name;
    }

    public int getStatus() {
        return status;
    }

    public int getType() {
        return type;
    }

    public int getWithdrawPoints() {
        return withdrawPoints;
    }

    public float getAmount() {
        return amount;
    }

    public float getPayAmount() {
        return payAmount;
    }

    public float getServiceAmount() {
        return serviceAmount;
    }

    public String getRemarks() {
        return remarks;
    }
}
