/*
 * Describes one question record: description text, links to a disease and a symptom by id, sort
 * and index numbers, status ints, and avatar and image addresses. Each field is read and written
 * through plain accessors with no checks.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class QuestionModel implements Serializable {

    private String id;
    private String diseaseId;
    private String problemDescription;
    private String symptomId;
    /**
     * Primitive int, so a value absent from the source reads as 0 rather than null. The same holds
     * for every other int field here.
     */
    private int problemSort;
    private int direction;
    private String avatar;
    /**
     * Read through isLast() and written through setLast(), not getIsLast or setIsLast. Code that
     * finds properties by accessor name therefore sees a property named last. Defaults to false.
     */
    private boolean isLast;
    private int problemStatus;
    private int commonStatus;
    private String imageUrl;
    /**
     * Set only by callers; this class neither updates it nor checks it against questionIndex.
     */
    private int currentIndex;
    private int questionIndex;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDiseaseId() {
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getProblemDescription() {
        return problemDescription;
    }

    public void setProblemDescription(String problemDescription) {
        this.problemDescription = problemDescription;
    }

    public String getSymptomId() {
        return symptomId;
    }

    public void setSymptomId(String symptomId) {
        this.symptomId = symptomId;
    }

    public int getProblemSort() {
        return problemSort;
    }

    public void setProblemSort(int problemSort) {
        this.problemSort = problemSort;
    }

    public int getDirection() {
        return direction;
    }

    public void setDirection(int direction) {
        this.direction = direction;
    }

    public String getAvatar() {
        return avatar;
    }

    public void setAvatar(String avatar) {
        this.avatar = avatar;
    }

    public boolean isLast() {
        return isLast;
    }

    /**
     * Assigns the field directly; the parameter name differs from the field, so no this qualifier
     * is needed.
     */
    public void setLast(boolean last) {
        isLast = last;
    }

    public int getProblemStatus() {
        return problemStatus;
    }

    public void setProblemStatus(int problemStatus) {
        this.problemStatus = problemStatus;
    }

    public int getCommonStatus() {
        return commonStatus;
    }

    public void setCommonStatus(int commonStatus) {
        this.commonStatus = commonStatus;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public void setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
    }

    public int getCurrentIndex() {
        return currentIndex;
    }

    public void setCurrentIndex(int currentIndex) {
        this.currentIndex = currentIndex;
    }

    public int getQuestionIndex() {
        return questionIndex;
    }

    public void setQuestionIndex(int questionIndex) {
        this.questionIndex = questionIndex;
    }
}
