/*
 * A label name with the id of its group, both read-only strings.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class LabelModel implements Serializable {

    private String labelName;
    private String groupId;

    public String getLabelName() {
        return labelName;
    }

    public String getGroupId() {
        return groupId;
    }
}
