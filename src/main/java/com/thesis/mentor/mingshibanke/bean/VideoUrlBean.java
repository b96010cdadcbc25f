package com.thesis.mentor.mingshibanke.bean;

/**
 * The course's intro video row of the detail list: its URL and cover image.
 */
public class VideoUrlBean {

    private String url;
    private String coverUrl;

    public String getUrl() {
        return url;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }
}
