/*
 * A department group with its id, name, doctor count and a list of DepartmentModel entries, which
 * can nest further; all fields are read-only and the int count defaults to 0.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class MajorModel implements Serializable {

    private String departmentId;
    private String departmentName;
    private int departmentDoctorsNumber;
    private List<DepartmentModel> departmentInfoList;

    public String getDepartmentId() {
        return departmentId;
    }

    public String getDepartmentName() {
        return departmentName;
    }

    public int getDepartmentDoctorsNumber() {
        return departmentDoctorsNumber;
    }

    public List<DepartmentModel> getDepartmentInfoList() {
        return departmentInfoList;
    }
}
