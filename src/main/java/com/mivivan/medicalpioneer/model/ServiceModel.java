/*
 * Holds an article title and detail text for a service entry, both read-only and null until
 * assigned.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class ServiceModel implements Serializable {

    private String articleTitle;
    private String articleDetail;

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleDetail() {
        return articleDetail;
    }
}
