/*
 * Carries a week of health figures: sleep durations as Float, step counts as Integer, and a list
 * of ChartModel points.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

/**
 * 健康的周数据
 */

public class WeekHealthModel implements Serializable {

    /**
     * Boxed types throughout, so any figure may be null. Unboxing one into a float or int without
     * a check throws NullPointerException.
     */
    private Float sleepingTime;
    private Integer averageSteps;
    /**
     * Kept apart from averageSteps; nothing here derives one from the other.
     */
    private Integer todayStepCount;
    private Float deepSleepDuration;
    private Float lightSleepDuration;
    /**
     * Returned by reference and null until set, so callers must check it before iterating.
     */
    private List<ChartModel> paramVoList;

    public Integer getTodayStepCount() {
        return todayStepCount;
    }

    public void setTodayStepCount(Integer todayStepCount) {
        this.todayStepCount = todayStepCount;
    }

    public Integer getAverageSteps() {
        return averageSteps;
    }

    public void setAverageSteps(Integer averageSteps) {
        this.averageSteps = averageSteps;
    }

    public List<ChartModel> getParamVoList() {
        return paramVoList;
    }

    public void setParamVoList(List<ChartModel> paramVoList) {
        this.paramVoList = paramVoList;
    }

    public Float getSleepingTime() {
        return sleepingTime;
    }

    public void setSleepingTime(Float sleepingTime) {
        this.sleepingTime = sleepingTime;
    }

    public Float getLightSleepDuration() {
        return lightSleepDuration;
    }

    public void setLightSleepDuration(Float lightSleepDuration) {
        this.lightSleepDuration = lightSleepDuration;
    }

    public Float getDeepSleepDuration() {
        return deepSleepDuration;
    }

    public void setDeepSleepDuration(Float deepSleepDuration) {
        this.deepSleepDuration = deepSleepDuration;
    }
}
