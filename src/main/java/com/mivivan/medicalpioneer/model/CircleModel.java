/*
 * Describes one group with id, name, icon URL, member count and status; only the name and status
 * can be changed through setters.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class CircleModel implements Serializable {

    private String id;
    private String groupName;
    private String iconUrl;
    /**
     * An int, so a missing count reads as 0.
     */
    private int groupNumber;
    private String status;

    public String getId() {
        return id;
    }

    public String getGroupName() {
        return groupName;
    }

    public void setGroupName(String groupName) {
        this.groupName = groupName;
    }

    public String getIconUrl() {
        return iconUrl;
    }

    public int getGroupNumber() {
        return groupNumber;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }
}
