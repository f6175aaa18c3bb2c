/*
 * Holds one yelp entry as read-only data about a doctor (name, avatar, hospital, department,
 * position) together with a disease name, a remark, an image and a list of tags. It has getters
 * and no setters, so nothing in this class assigns the fields.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

/**
 * Serializable, so an instance can go into an Intent or Bundle extra; this works only if every
 * field value, including the List implementation and each TagModel in it, is serializable too.
 */
public class YelpModel implements Serializable {

    private String id;
    private String doctorId;
    private String doctorName;
    private String doctorAvatar;
    private String hospitalName;
    private String departmentName;
    private String doctorPosition;
    /**
     * A plain int, so it reads 0 when never assigned, never null.
     */
    private int sex;
    private String createTime;
    private String diseaseName;
    private String additionalRemark;
    private String commentImage;
    /**
     * May be null when never assigned; the getter returns this list itself, so callers share it.
     */
    private List<TagModel> commentTagsList;

    public String getId() {
        return id;
    }

    public String getDoctorId() {
        return doctorId;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public String getDoctorPosition() {
        return doctorPosition;
    }

    public int getSex() {
        return sex;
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

    public List<TagModel> getCommentTagsList() {
        return commentTagsList;
    }
}
