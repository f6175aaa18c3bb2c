/*
 * Describes one hospital: name, address, grade, type, synopsis, city, department and doctor
 * counts, follow status, labels, department groups and coordinates. Only the name and the latitude
 * and longitude have setters, so callers can rename a hospital or set its position while all other
 * fields keep what was assigned from outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class HospitalModel implements Serializable {

    private String id;
    private String hospitalName;
    private String hospitalAddress;
    private String hospitalGrade;
    private String hospitalType;
    private String hospitalSynopsis;
    private String city;
    /**
     * Both counts are strings, so they must be parsed before use as numbers.
     */
    private String departmentsNumber;
    private String doctorsNumber;
    private int followStatus;
    private List<String> labelList;
    private List<MajorModel> departmentsList;
    /**
     * Primitive doubles default to 0.0, so an unset position cannot be told apart from the point
     * at zero latitude and zero longitude.
     */
    private double latitude;
    private double longitude;

    public String getId() {
        return id;
    }

    public String getHospitalName() {
        return hospitalName;
    }

    public void setHospitalName(String hospitalName) {
        this.hospitalName = hospitalName;
    }

    public String getHospitalAddress() {
        return hospitalAddress;
    }

    public String getHospitalGrade() {
        return hospitalGrade;
    }

    public String getHospitalType() {
        return hospitalType;
    }

    public String getHospitalSynopsis() {
        return hospitalSynopsis;
    }

    public String getCity() {
        return city;
    }

    public String getDepartmentsNumber() {
        return departmentsNumber;
    }

    public String getDoctorsNumber() {
        return doctorsNumber;
    }

    public int getFollowStatus() {
        return followStatus;
    }

    public List<String> getLabelList() {
        return labelList;
    }

    public List<MajorModel> getDepartmentsList() {
        return departmentsList;
    }

    public double getLatitude() {
        return latitude;
    }

    public void setLatitude(double latitude) {
        this.latitude = latitude;
    }

    public double getLongitude() {
        return longitude;
    }

    public void setLongitude(double longitude) {
        this.longitude = longitude;
    }
}
