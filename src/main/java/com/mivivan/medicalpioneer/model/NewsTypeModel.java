/*
 * One program type: an id and a program name, both read-only strings that stay null until
 * assigned.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class NewsTypeModel implements Serializable {

    private String id;
    private String programName;

    public String getId() {
        return id;
    }

    public String getProgramName() {
        return programName;
    }
}
