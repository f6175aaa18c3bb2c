/*
 * One tag with an id, name, evaluation count and an int isGood flag; name and count can be
 * overwritten through setters.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class TagModel implements Serializable {

    private String tagId;
    private String tagName;
    /**
     * Stored as a string, so counting up requires parsing and formatting back.
     */
    private String evaluateNumber;
    private int isGood;

    public String getTagId() {
        return tagId;
    }

    public String getTagName() {
        return tagName;
    }

    public void setTagName(String tagName) {
        this.tagName = tagName;
    }

    public String getEvaluateNumber() {
        return evaluateNumber;
    }

    public void setEvaluateNumber(String evaluateNumber) {
        this.evaluateNumber = evaluateNumber;
    }

    public int getIsGood() {
        return isGood;
    }
}
