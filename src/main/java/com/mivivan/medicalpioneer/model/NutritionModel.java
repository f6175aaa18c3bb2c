/*
 * Carries one recovery article tied to an organ disease: its title, content, creation time, and
 * the disease's id and name, all through plain getters and setters.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class NutritionModel implements Serializable {

    /**
     * Kept as raw text; nothing here parses it into a date.
     */
    private String createTime;
    private String id;
    private String organDiseaseId;
    private String organDiseaseName;
    /**
     * Typed as Object, so callers must check its runtime type before casting. The getter returns
     * it unchanged.
     */
    private Object recoveryContent;
    private String recoveryTitle;


    public String getCreateTime() {
        return createTime;
    }

    public void setCreateTime(String createTime) {
        this.createTime = createTime;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getOrganDiseaseId() {
        return organDiseaseId;
    }

    public void setOrganDiseaseId(String organDiseaseId) {
        this.organDiseaseId = organDiseaseId;
    }

    public String getOrganDiseaseName() {
        return organDiseaseName;
    }

    public void setOrganDiseaseName(String organDiseaseName) {
        this.organDiseaseName = organDiseaseName;
    }

    public Object getRecoveryContent() {
        return recoveryContent;
    }

    public void setRecoveryContent(Object recoveryContent) {
        this.recoveryContent = recoveryContent;
    }

    public String getRecoveryTitle() {
        return recoveryTitle;
    }

    public void setRecoveryTitle(String recoveryTitle) {
        this.recoveryTitle = recoveryTitle;
    }
}
