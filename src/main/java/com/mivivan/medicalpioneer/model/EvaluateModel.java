/*
 * Read-only data for one evaluation: the author's avatar and name, creation time, disease name,
 * remark, a comment image, an anonymity flag and a list of tags.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class EvaluateModel implements Serializable {

    private String userAvatar;
    private String userName;
    private String createTime;
    private String diseaseName;
    private String additionalRemark;
    private String commentImage;
    /**
     * An int flag; this class never hides userName or userAvatar based on it, so any such hiding
     * happens outside.
     */
    private int isAnonymous;
    private List<TagModel> commentTagsList;

    public String getUserAvatar() {
        return userAvatar;
    }

    public String getUserName() {
        return userName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getAdditionalRemark() {
        return additionalRemark;
    }

    public String getCommentImage() {
        return commentImage;
    }

    public int getIsAnonymous() {
        return isAnonymous;
    }

    public List<TagModel> getCommentTagsList() {
        return commentTagsList;
    }
}
