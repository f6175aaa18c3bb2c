/*
 * Holds one region entry for a city picker. The picker asks each item for its display text, and
 * getPickerViewText answers with the region name. The id, parent id, grade and letter fields
 * travel with it through plain getters and setters. Being Serializable, an entry can be passed
 * between screens.
 */
package com.mivivan.medicalpioneer.model;

import com.contrarywind.interfaces.IPickerViewData;

import java.io.Serializable;

/**
 * 城市选择模型
 */

public class AreaModel implements IPickerViewData, Serializable {
    private String id;
    private String regionName;
    private String letter;
    private String regionPid;
    private String regionGrade;
    @Override
    public String getPickerViewText() {
        return regionName;
    }
    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }

    public String getRegionName() {
        return regionName;
    }

    public void setRegionName(String regionName) {
        this.regionName = regionName;
    }

    public String getLetter() {
        return letter;
    }

    public void setLetter(String letter) {
        this.letter = letter;
    }

    public String getRegionPid() {
        return regionPid;
    }

    public void setRegionPid(String regionPid) {
        this.regionPid = regionPid;
    }

    public String getRegionGrade() {
        return regionGrade;
    }

    public void setRegionGrade(String regionGrade) {
        this.regionGrade = regionGrade;
    }
}
