/*
 * Holds one inspection record that refers to a critical disease by id and carries underwriting
 * conditions and a conclusion.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class InspectionDiseaseModel implements Serializable {

    private String id;
    private String criticalDiseaseId;
    private String underwritingConditions;
    /**
     * Boxed Integer, so an absent conclusion stays null rather than 0. Unboxing it into an int
     * without a check throws NullPointerException.
     */
    private Integer conclusion;


    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getCriticalDiseaseId() {
        return criticalDiseaseId;
    }

    public void setCriticalDiseaseId(String criticalDiseaseId) {
        this.criticalDiseaseId = criticalDiseaseId;
    }

    public String getUnderwritingConditions() {
        return underwritingConditions;
    }

    public void setUnderwritingConditions(String underwritingConditions) {
        this.underwritingConditions = underwritingConditions;
    }

    public Integer getConclusion() {
        return conclusion;
    }

    public void setConclusion(Integer conclusion) {
        this.conclusion = conclusion;
    }
}
