/*
 * Holds three float settings for withdrawals: the minimum amounts for the two payout channels and
 * a cash withdrawal fee. Each field is read and written only through its plain getter and setter,
 * and the class is Serializable so it can go through standard Java serialization.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class WithdrawConfigModel implements Serializable {
    // 支付宝提现最低额度
    private float aliPayWithdrawalMin;

    // 充值与提现钱包现金提现收取现金手续费
    private float cashWithdrawalCost;

    // 微信提现最低额度
    private float weChatWithdrawalMin;

    public float getAliPayWithdrawalMin() {
        return aliPayWithdrawalMin;
    }

    public void setAliPayWithdrawalMin(float aliPayWithdrawalMin) {
        this.aliPayWithdrawalMin = aliPayWithdrawalMin;
    }

    public float getCashWithdrawalCost() {
        return cashWithdrawalCost;
    }

    public void setCashWithdrawalCost(float cashWithdrawalCost) {
        this.cashWithdrawalCost = cashWithdrawalCost;
    }

    public float getWeChatWithdrawalMin() {
        return weChatWithdrawalMin;
    }

    public void setWeChatWithdrawalMin(float weChatWithdrawalMin) {
        this.weChatWithdrawalMin = weChatWithdrawalMin;
    }
}
