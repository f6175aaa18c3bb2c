/*
 * Describes one post: author ids, avatar and nickname, time, group id and name, content, subject,
 * image URL, a set of int status codes, counts for recourse, comments, likes and reads, and a list
 * of reward entries. All fields are read-only, so updating a count means building or receiving
 * another instance.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;
import java.util.List;

public class PostModel implements Serializable {

    private String id;
    /**
     * Two separate string ids; nothing here relates one to the other.
     */
    private String userId;
    private String accId;
    private String avatar;
    private String nickName;
    private String createTime;
    private String groupId;
    private String groupName;
    private String publishContent;
    private String publishSubject;
    private String imageUrl;
    /**
     * These int codes all default to 0 when unset, so 0 cannot be told apart from a value that was
     * never assigned.
     */
    private int publishType;
    private int publishStatus;
    private int helpStatus;
    private int status;
    private int isAttention;
    private int friendStatus;
    private int collectStatus;
    private int recourseAmount;
    private int commentsAmount;
    private int likesAmount;
    private int readingAmount;
    /**
     * Null until assigned, so callers iterating it must handle null.
     */
    private List<RewardPeopleModel> rewardList;

    public String getId() {
        return id;
    }

    public String getUserId() {
        return userId;
    }

    public String getAccId() {
        return accId;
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

    public String getGroupId() {
        return groupId;
    }

    public String getGroupName() {
        return groupName;
    }

    public String getPublishContent() {
        return publishContent;
    }

    public String getPublishSubject() {
        return publishSubject;
    }

    public String getImageUrl() {
        return imageUrl;
    }

    public int getPublishType() {
        return publishType;
    }

    public int getPublishStatus() {
        return publishStatus;
    }

    public int getHelpStatus() {
        return helpStatus;
    }

    public int getStatus() {
        return status;
    }

    public int getIsAttention() {
        return isAttention;
    }

    public int getFriendStatus() {
        return friendStatus;
    }

    public int getCollectStatus() {
        return collectStatus;
    }

    public int getRecourseAmount() {
        return recourseAmount;
    }

    public int getCommentsAmount() {
        return commentsAmount;
    }

    public int getLikesAmount() {
        return likesAmount;
    }

    public int getReadingAmount() {
        return readingAmount;
    }

    public List<RewardPeopleModel> getRewardList() {
        return rewardList;
    }
}
