/*
 * One message with creation time, title and detail text, all read-only strings that stay null
 * unless assigned.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class MessageModel implements Serializable {

    private String createTime;
    private String infoTitle;
    private String infoDetail;

    public String getCreateTime() {
        return createTime;
    }

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoDetail() {
        return infoDetail;
    }
}
