/*
 * Carries one address record: contact name and phone, province, city and area each as an id and
 * name pair, a street address, a display string and a default flag. Most fields can be edited
 * through setters, while id and showAddress can only be read and userId can only be written.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class AddressModel implements Serializable {

    /**
     * No setter exists for id, so a new instance keeps it null unless it is assigned by reflection
     * or deserialization.
     */
    private String id;
    private String name;
    private String phone;
    private String provinceId;
    private String provinceName;
    private String cityId;
    private String cityName;
    private String areaId;
    private String areaName;
    private String address;
    /**
     * showAddress is never built from the province, city, area and address fields here, so
     * changing those through setters leaves it as it was.
     */
    private String showAddress;
    /**
     * An int, so an unset flag reads as 0.
     */
    private int isDefault;
    private String userId;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public void setPhone(String phone) {
        this.phone = phone;
    }

    public String getProvinceId() {
        return provinceId;
    }

    public void setProvinceId(String provinceId) {
        this.provinceId = provinceId;
    }

    public String getProvinceName() {
        return provinceName;
    }

    public void setProvinceName(String provinceName) {
        this.provinceName = provinceName;
    }

    public String getCityId() {
        return cityId;
    }

    public void setCityId(String cityId) {
        this.cityId = cityId;
    }

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public String getAreaId() {
        return areaId;
    }

    public void setAreaId(String areaId) {
        this.areaId = areaId;
    }

    public String getAreaName() {
        return areaName;
    }

    public void setAreaName(String areaName) {
        this.areaName = areaName;
    }

    public String getAddress() {
        return address;
    }

    public void setAddress(String address) {
        this.address = address;
    }

    public String getShowAddress() {
        return showAddress;
    }

    public int getIsDefault() {
        return isDefault;
    }

    public void setIsDefault(int isDefault) {
        this.isDefault = isDefault;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }
}
