/*
 * Describes one disease with its name and glossary text and three related lists: departments,
 * groups and inspection projects. Each list is read-only from outside and stays null unless
 * assigned, so callers must check before iterating.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class SymptomDiseaseModel implements Serializable {

    private String diseaseName;
    private String glossary;
    private List<DepartmentModel> departmentInfoList;
    private List<CircleModel> groupInfoList;
    private List<CheckProjectModel> inspectionProjectList;

    public String getDiseaseName() {
        return diseaseName;
    }

    public String getGlossary() {
        return glossary;
    }

    public List<DepartmentModel> getDepartmentInfoList() {
        return departmentInfoList;
    }

    public List<CircleModel> getGroupInfoList() {
        return groupInfoList;
    }

    public List<CheckProjectModel> getInspectionProjectList() {
        return inspectionProjectList;
    }
}
