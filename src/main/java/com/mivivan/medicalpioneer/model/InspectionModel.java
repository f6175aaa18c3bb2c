/*
 * Groups a classification name with its list of disease conclusions; the list is read-only from
 * outside and null until assigned.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class InspectionModel implements Serializable {

    private String classificationName;
    private List<InspectionDiseaseModel> diseaseConclusionInfoList;

    public String getClassificationName() {
        return classificationName;
    }

    public List<InspectionDiseaseModel> getDiseaseConclusionInfoList() {
        return diseaseConclusionInfoList;
    }
}
