/*
 * Holds a record id and two ints, signHeaven and reward, read and written through plain accessors
 * with no checks.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

/**
 * 签到节点奖励
 */
public class SignRewardModel  implements Serializable{

    private String id;
    /**
     * Primitive int, so a missing value reads as 0, as does reward.
     */
    private int signHeaven;
    private int reward;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public int getSignHeaven() {
        return signHeaven;
    }

    public void setSignHeaven(int signHeaven) {
        this.signHeaven = signHeaven;
    }

    public int getReward() {
        return reward;
    }

    public void setReward(int reward) {
        this.reward = reward;
    }
}
