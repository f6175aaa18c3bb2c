/*
 * One article entry with id, title, URL, detail text, an int type code, creation time, picture
 * URL, program name, a video duration string and a read count. Every field is read-only.
 */
package com.mivivan.medicalpioneer.model;

import java.io.Serializable;

public class NewsModel implements Serializable {

    private String id;
    private String articleTitle;
    private String articleUrl;
    private String articleDetail;
    private int articleType;
    private String createTime;
    private String pictureUrl;
    private String programName;
    /**
     * Already a string; no numeric duration is kept here, so it cannot be reformatted without
     * parsing.
     */
    private String showVideoDuration;
    private int readingAmount;

    public String getId() {
        return id;
    }

    public String getArticleTitle() {
        return articleTitle;
    }

    public String getArticleUrl() {
        return articleUrl;
    }

    public String getArticleDetail() {
        return articleDetail;
    }

    public int getArticleType() {
        return articleType;
    }

    public String getCreateTime() {
        return createTime;
    }

    public String getPictureUrl() {
        return pictureUrl;
    }

    public String getProgramName() {
        return programName;
    }

    public String getShowVideoDuration() {
        return showVideoDuration;
    }

    public int getReadingAmount() {
        return readingAmount;
    }
}
