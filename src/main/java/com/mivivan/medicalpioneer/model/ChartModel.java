/*
 * One chart point: a time label and a boxed Float value that may be null, so unboxing it can
 * throw.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class ChartModel implements Serializable {

    private String time;
    private Float data;

    public String getTime() {
        return time;
    }

    public Float getData() {
        return data;
    }
}
