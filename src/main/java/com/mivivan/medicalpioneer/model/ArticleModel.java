/*
 * Read-only title and detail text for one article; both stay null unless assigned from outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class ArticleModel implements Serializable {

    private String infoTitle;
    private String infoDetail;

    public String getInfoTitle() {
        return infoTitle;
    }

    public String getInfoDetail() {
        return infoDetail;
    }
}
