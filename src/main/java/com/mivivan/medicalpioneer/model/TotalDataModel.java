/*
 * Holds two counts, one of diseases and one of hospitals, as plain ints with getters and setters.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

/**
 * 疾病数量   医院数量
 */

public class TotalDataModel implements Serializable {

    /**
     * Both counts read as 0 when they are absent from the source.
     */
    private int diseasesNumber;
    private int hospitalNumber;


    public int getDiseasesNumber() {
        return diseasesNumber;
    }

    public void setDiseasesNumber(int diseasesNumber) {
        this.diseasesNumber = diseasesNumber;
    }

    public int getHospitalNumber() {
        return hospitalNumber;
    }

    public void setHospitalNumber(int hospitalNumber) {
        this.hospitalNumber = hospitalNumber;
    }
}
