/*
 * Bundles home screen data: sleep and step figures as text, one PeriodModel for cycle display, and
 * a list of posts.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

/**
 * 首页数据
 */
public class HomeModel implements Serializable {

    private String sleepingTime;//睡眠时长
    private String stepCount;   //步数
    /**
     * Left null until set, so its cycle methods can only be called after checking it.
     */
    private PeriodModel physiologic;
    /**
     * Returned by reference, so changes made by callers show up in this object's list.
     */
    private List<PostModel>  publishInfoVoList;


    public String getSleepingTime() {
        return sleepingTime;
    }

    public void setSleepingTime(String sleepingTime) {
        this.sleepingTime = sleepingTime;
    }

    public String getStepCount() {
        return stepCount;
    }

    public void setStepCount(String stepCount) {
        this.stepCount = stepCount;
    }

    public PeriodModel getPhysiologic() {
        return physiologic;
    }

    public void setPhysiologic(PeriodModel physiologic) {
        this.physiologic = physiologic;
    }

    public List<PostModel> getPublishInfoVoList() {
        return publishInfoVoList;
    }

    public void setPublishInfoVoList(List<PostModel> publishInfoVoList) {
        this.publishInfoVoList = publishInfoVoList;
    }
}
