/*
 * Holds a single project name, readable but not settable from outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class CheckProjectModel implements Serializable {

    private String projectName;

    public String getProjectName() {
        return projectName;
    }
}
