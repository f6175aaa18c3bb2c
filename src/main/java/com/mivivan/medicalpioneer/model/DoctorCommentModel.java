/*
 * Bundles a list of doctors with a list of hospitals; either stays null unless assigned from
 * outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class DoctorCommentModel implements Serializable {

    private List<DoctorModel> doctorList;
    private List<HospitalModel> hospitalList;

    public List<DoctorModel> getDoctorList() {
        return doctorList;
    }

    public List<HospitalModel> getHospitalList() {
        return hospitalList;
    }
}
