/*
 * One page of results of any type: the records list plus a total that is stored, not computed from
 * the list size.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class BasePageModel<T> implements Serializable {

    private List<T> records;
    private int total;

    public List<T> getRecords() {
        return records;
    }

    public int getTotal() {
        return total;
    }
}
