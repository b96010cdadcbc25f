package com.thesis.mentor.live.model;

/**
 * A message element as JSON, parsed by Gson: index is a face element's 1-based emoji index, and 0
 * for any other element.
 */
public class ElemBeanResponse {

    private int index;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }
}
