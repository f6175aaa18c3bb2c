/*
 * Groups health data options under a name, holding the full option list and the user's selections
 * as two separate HealthModel lists. Both lists are stored and returned by reference, so callers
 * share them with this object.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class HealthDataModel implements Serializable {

    private String name;
    /**
     * Primitive int, so a value absent from the source reads as 0. Only its getter and setter
     * touch it here.
     */
    private int multipleChoice;
    private List<HealthModel> healthDataInfoList;
    private List<HealthModel> userHealthDataInfoList;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public int getMultipleChoice() {
        return multipleChoice;
    }

    public void setMultipleChoice(int multipleChoice) {
        this.multipleChoice = multipleChoice;
    }

    public List<HealthModel> getHealthDataInfoList() {
        return healthDataInfoList;
    }

    public void setHealthDataInfoList(List<HealthModel> healthDataInfoList) {
        this.healthDataInfoList = healthDataInfoList;
    }

    public List<HealthModel> getUserHealthDataInfoList() {
        return userHealthDataInfoList;
    }

    public void setUserHealthDataInfoList(List<HealthModel> userHealthDataInfoList) {
        this.userHealthDataInfoList = userHealthDataInfoList;
    }
}
