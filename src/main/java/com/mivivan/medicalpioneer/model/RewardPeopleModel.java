/*
 * Describes one rewarding user: a record id, a user id, an avatar and the amount given as a float.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

/**
 * 打赏用户列表
 */

public class RewardPeopleModel implements Serializable {

    private String id;
    private String rewardUserId;
    private String avatar;
    /**
     * Primitive float, so an absent amount reads as 0.0 and cannot be told apart from a real zero.
     */
    private float rewardAmount;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRewardUserId() {
        return rewardUserId;
    }

    public void setRewardUserId(String rewardUserId) {
        this.rewardUserId = rewardUserId;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public float getRewardAmount() {
        return rewardAmount;
    }

    public void setRewardAmount(float rewardAmount) {
        this.rewardAmount = rewardAmount;
    }
}
