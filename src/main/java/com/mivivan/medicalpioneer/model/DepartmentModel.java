/*
 * Describes one department with an id, name, image, hospital id and a nested list of further
 * DepartmentModel entries, so instances can form a tree of any depth.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class DepartmentModel implements Serializable {

    private String id;
    private String departmentName;
    private String departmentImage;
    private String hospitalId;
    /**
     * Holds the same type, so code walking this list has to stop when a child's list is null or
     * empty.
     */
    private List<DepartmentModel> departmentInfoList;

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public void setDepartmentName(String departmentName) {
        this.departmentName = departmentName;
    }

    public String getDepartmentImage() {
        return departmentImage;
    }

    public String getHospitalId() {
        return hospitalId;
    }

    public void setHospitalId(String hospitalId) {
        this.hospitalId = hospitalId;
    }

    public List<DepartmentModel> getDepartmentInfoList() {
        return departmentInfoList;
    }
}
