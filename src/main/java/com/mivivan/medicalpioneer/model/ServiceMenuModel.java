/*
 * A menu entry fixed at construction, pairing a name with an int type and offering no setters.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class ServiceMenuModel implements Serializable {

    private String name;
    private int type;

    public ServiceMenuModel(String name, int type) {
        this.name = name;
        this.type = type;
    }

    public String getName() {
        return name;
    }

    public int getType() {
        return type;
    }
}
