/*
 * Holds a payment instruction: an int payType, an aliPayRequest string and a nested WxPayRequest
 * object. Both requests are stored side by side, and nothing here ties which one is filled to
 * payType.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class PaymentModel implements Serializable {

    private int payType;
    private String aliPayRequest;
    private WxPayRequest wxPayRequest;

    public int getPayType() {
        return payType;
    }

    public String getAliPayRequest() {
        return aliPayRequest;
    }

    public WxPayRequest getWxPayRequest() {
        return wxPayRequest;
    }

    /**
     * Static nested, so it can be created and serialized without an outer PaymentModel; it is
     * Serializable itself, as Java serialization of the outer class requires.
     */
    public static class WxPayRequest implements Serializable {

        private String appId;
        private String partnerId;
        private String prepayId;
        private String packageValue;
        private String nonceStr;
        private String timeStamp;
        private String sign;

        public String getAppId() {
            return appId;
        }

        public String getPartnerId() {
            return partnerId;
        }

        public String getPrepayId() {
            return prepayId;
        }

        public String getPackageValue() {
            return packageValue;
        }

        public String getNonceStr() {
            return nonceStr;
        }

        public String getTimeStamp() {
            return timeStamp;
        }

        public String getSign() {
            return sign;
        }
    }
}
