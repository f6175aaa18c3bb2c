/*
 * Carries one disease entry whose identifier may arrive under either of two fields.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class DiseaseModel implements Serializable{
    private  String id;
    private  String diseaseId;
    private  String diseaseName;
    private  String evaluateNumber;

    /**
     * Falls back to diseaseId when id is null, so both getters return the same value when only one
     * field is set. If both are null, null is returned.
     */
    public String getId() {
        if(id==null){
            return diseaseId;
        }
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    /**
     * Mirror of getId: uses id when diseaseId is null.
     */
    public String getDiseaseId() {
        if(diseaseId==null){
            return id;
        }
        return diseaseId;
    }

    public void setDiseaseId(String diseaseId) {
        this.diseaseId = diseaseId;
    }

    public String getDiseaseName() {
        return diseaseName;
    }

    public void setDiseaseName(String diseaseName) {
        this.diseaseName = diseaseName;
    }

    public String getEvaluateNumber() {
        return evaluateNumber;
    }

    public void setEvaluateNumber(String evaluateNumber) {
        this.evaluateNumber = evaluateNumber;
    }
}
