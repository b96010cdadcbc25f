package com.thesis.mentor.live.model;

import java.util.List;

/**
 * A chat message sent as a custom command, parsed by Gson: contents holds its parts in order, each
 * "text" with the text as value, or "face" with the emoji's 3-digit 1-based index as value.
 */
public class CustomerMessageBean {

    private List<ContentsBean> contents;

    public List<ContentsBean> getContents() {
        return contents;
    }

    public void setContents(List<ContentsBean> contents) {
        this.contents = contents;
    }

    public static class ContentsBean {

        private String type;
        private String value;

        public String getType() {
            return type;
        }

        public void setType(String type) {
            this.type = type;
        }

        public String getValue() {
            return value;
        }

        public void setValue(String value) {
            this.value = value;
        }
    }
}
