/*
 * Carries a course's intro video as two stream addresses, m3u8 and mp4, plus a cover image
 * address, all nested in DataBean. Each field stays null until it is set.
 */
package com.thesis.mentor.home.bean;

/**
 * A course's intro video URLs, under the reply's "data" key.
 */
public class VedioUrlsBean1 {

    private DataBean data;

    public DataBean getData() {
        return data;
    }

    public void setData(DataBean data) {
        this.data = data;
    }

    public static class DataBean {
        private String m3u8;
        private String mp4;
        private String coverUrl;

        public String getM3u8() {
            return m3u8;
        }

        public void setM3u8(String m3u8) {
            this.m3u8 = m3u8;
        }

        public String getMp4() {
            return mp4;
        }

        public void setMp4(String mp4) {
            this.mp4 = mp4;
        }

        public String getCoverUrl() {
            return coverUrl;
        }

        public void setCoverUrl(String coverUrl) {
            this.coverUrl = coverUrl;
        }
    }
}
