/*
 * Describes one symptom: id, name, description, an image address and an int display status,
 * through plain accessors.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class SymptomModel implements Serializable{

    private String id;
    private String symptomName;
    private String symptomDescribe;
    /**
     * Primitive int, so an absent status reads as 0; its allowed values are not checked here.
     */
    private int showStatus;
    private String symptomImage;


    public String getSymptomImage() {
        return symptomImage;
    }

    /**
     * Stores the string as given, with no check that it holds a usable address.
     */
    public void setSymptomImage(String symptomImage) {
        this.symptomImage = symptomImage;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getSymptomName() {
        return symptomName;
    }

    public void setSymptomName(String symptomName) {
        this.symptomName = symptomName;
    }

    public String getSymptomDescribe() {
        return symptomDescribe;
    }

    public void setSymptomDescribe(String symptomDescribe) {
        this.symptomDescribe = symptomDescribe;
    }

    public int getShowStatus() {
        return showStatus;
    }

    public void setShowStatus(int showStatus) {
        this.showStatus = showStatus;
    }
}
