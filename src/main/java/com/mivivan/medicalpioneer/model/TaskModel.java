/*
 * One task record: a mission name, creation time and an int reward that reads 0 when unset.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class TaskModel implements Serializable {

    private String missionName;
    private String createTime;
    private int missionRewards;

    public String getMissionName() {
        return missionName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public int getMissionRewards() {
        return missionRewards;
    }
}
