/*
 * Describes one doctor: identity, avatar, hospital and department names, position, specialty, int
 * codes for sex and follow status, a collection count, rating and review count as strings, and
 * three nested lists of labels, diseases and tags. Only the two evaluation lists have setters, so
 * callers can replace them while every other field keeps what was assigned from outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class DoctorModel implements Serializable {

    private String id;
    private String doctorName;
    private String doctorAvatar;
    private String hospitalId;
    private String hospitalName;
    private String departmentName;
    private String doctorPosition;
    private String specialty;
    /**
     * These int codes read as 0 when never assigned.
     */
    private int sex;
    private int followStatus;
    private int collectionsNum;
    /**
     * Kept as strings, so any arithmetic on the rate or review count needs parsing first.
     */
    private String positiveRate;
    private String reviewsNumber;
    private List<LabelModel> doctorLabels;
    private List<DiseaseModel> evaluateInfoDtoList;
    private List<TagModel> evaluateTagsDtoList;

    public String getId() {
        return id;
    }

    public String getDoctorName() {
        return doctorName;
    }

    public String getDoctorAvatar() {
        return doctorAvatar;
    }

    public String getHospitalId() {
        return hospitalId;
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

    public String getSpecialty() {
        return specialty;
    }

    public int getSex() {
        return sex;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public int getCollectionsNum() {
        return collectionsNum;
    }

    public String getPositiveRate() {
        return positiveRate;
    }

    public String getReviewsNumber() {
        return reviewsNumber;
    }

    public List<LabelModel> getDoctorLabels() {
        return doctorLabels;
    }

    public List<DiseaseModel> getEvaluateInfoDtoList() {
        return evaluateInfoDtoList;
    }

    /**
     * Stores the given list reference as is, so later changes to that list show through this
     * model.
     */
    public void setEvaluateInfoDtoList(List<DiseaseModel> evaluateInfoDtoList) {
        this.evaluateInfoDtoList = evaluateInfoDtoList;
    }

    public List<TagModel> getEvaluateTagsDtoList() {
        return evaluateTagsDtoList;
    }

    public void setEvaluateTagsDtoList(List<TagModel> evaluateTagsDtoList) {
        this.evaluateTagsDtoList = evaluateTagsDtoList;
    }
}
