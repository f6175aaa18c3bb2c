/*
 * Read-only image URL and jump path for one banner, null until assigned from outside.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class BannerModel implements Serializable {

    private String imageUrl;
    private String jumpPath;

    public String getImageUrl() {
        return imageUrl;
    }

    public String getJumpPath() {
        return jumpPath;
    }
}
