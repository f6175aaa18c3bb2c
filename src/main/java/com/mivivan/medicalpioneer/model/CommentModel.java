/*
 * Holds one comment as read-only data: the post and commenter ids, the commenter's avatar and
 * nickname, time, text, an image URL and three int counters or flags. With no setters, every field
 * is assigned only from outside through reflection or deserialization, and unset ints read as 0.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class CommentModel implements Serializable {

    private String id;
    private String publishId;
    private String commentatorId;
    private String avatar;
    private String nickName;
    private String createTime;
    private String commentDetail;
    private String imageUrl;
    private int isAdoption;
    private int isAttention;
    private int replies;

    public String getId() {
        return id;
    }

    public String getPublishId() {
        return publishId;
    }

    public String getCommentatorId() {
        return commentatorId;
    }

    public String getAvatar() {
        return avatar;
    }

    public String getNickName() {
        return nickName;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getCommentDetail() {
        return commentDetail;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getIsAdoption() {
        return isAdoption;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getReplies() {
        return replies;
    }
}
