/*
 * Holds an avatar, comment text, time, image URL and post id, together with a full PostModel.
 * publishId and publishInfo are stored separately, and nothing here checks that they refer to the
 * same post.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class MutualHelpModel implements Serializable {

    private String avatar;
    private String commentDetail;
    private String createTime;
    private String publishId;
    private String imageUrl;
    private PostModel publishInfo;

    public String getAvatar() {
        return avatar;
    }

    public String getCommentDetail() {
        return commentDetail;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPublishId() {
        return publishId;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public PostModel getPublishInfo() {
        return publishInfo;
    }
}
