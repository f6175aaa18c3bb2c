/*
 * One health data entry: an id and its value kept as an unparsed string.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class HealthModel implements Serializable {

    private String id;
    private String dataValue;

    public String getId() {
        return id;
    }

    public String getDataValue() {
        return dataValue;
    }
}
