/*
 * Holds one user's check-in state: a consecutive day count, the last check-in time as text, and
 * two int status fields, all through plain accessors.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

/**
 * 签到
 */
public class SignModel implements Serializable{

    private int consecutiveDays;
    private String id;
    /**
     * Kept as an int rather than a boolean, so any value is accepted; nothing here checks its
     * range. isSignIn below is handled the same way.
     */
    private int isDisconnect;
    /**
     * Stored as raw text; unlike PeriodModel, this class never parses it.
     */
    private String lastTime;
    private String userId;
    private int isSignIn;

    public int getConsecutiveDays() {
        return consecutiveDays;
    }

    public void setConsecutiveDays(int consecutiveDays) {
        this.consecutiveDays = consecutiveDays;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getIsDisconnect() {
        return isDisconnect;
    }

    public void setIsDisconnect(int isDisconnect) {
        this.isDisconnect = isDisconnect;
    }

    public String getLastTime() {
        return lastTime;
    }

    public void setLastTime(String lastTime) {
        this.lastTime = lastTime;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public int getIsSignIn() {
        return isSignIn;
    }

    public void setIsSignIn(int isSignIn) {
        this.isSignIn = isSignIn;
    }
}
