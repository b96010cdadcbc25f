/*
 * Holds one string, urlImg, through a plain getter and setter; it stays null until set.
 */
package com.thesis.mentor.mingshibanke.bean;

public class CourseDetailImg1 {

    String urlImg;

    public String getUrlImg() {
        return urlImg;
    }

    public void setUrlImg(String urlImg) {
        this.urlImg = urlImg;
    }

}
