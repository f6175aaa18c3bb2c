/*
 * Records one operation: its id and time, the id of the object it targets, the operating user's
 * id, avatar and nickname, and int codes for read state and type.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class MutuallyMessageModel implements Serializable {

    private String id;
    private String createTime;
    private String operatorObjectId;
    private String operatorUserId;
    private String operatorUserAvatar;
    private String operatorUserNickName;
    /**
     * Both default to 0 when unset, and with no setter any change of read state has to happen
     * outside this object.
     */
    private int isHaveRead;
    private int type;

    public String getId() {
        return id;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getOperatorObjectId() {
        return operatorObjectId;
    }

    public String getOperatorUserId() {
        return operatorUserId;
    }

    public String getOperatorUserAvatar() {
        return operatorUserAvatar;
    }

    public String getOperatorUserNickName() {
        return operatorUserNickName;
    }

    public int getIsHaveRead() {
        return isHaveRead;
    }

    public int getType() {
        return type;
    }
}
