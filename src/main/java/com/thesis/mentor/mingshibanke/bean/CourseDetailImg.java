/*
 * Holds three string lists behind plain getters and setters. Each list is stored and returned as
 * passed, and stays null until its setter is called.
 */
package com.thesis.mentor.mingshibanke.bean;

import java.util.List;

/**
 * 功能描述： 各类课程详情界面返回来的图片集合
 */

public class CourseDetailImg {

    /**
     * No field is derived from another, so setting one list leaves the other two as they were.
     */
    private List<String> lessonInfo;
    private List<String> teacherInfo;
    private List<String> courseInfo;


    public List<String> getLessonInfo() {
        return lessonInfo;
    }

    public void setLessonInfo(List<String> lessonInfo) {
        this.lessonInfo = lessonInfo;
    }

    public List<String> getTeacherInfo() {
        return teacherInfo;
    }

    public void setTeacherInfo(List<String> teacherInfo) {
        this.teacherInfo = teacherInfo;
    }

    public List<String> getCourseInfo() {
        return courseInfo;
    }

    public void setCourseInfo(List<String> courseInfo) {
        this.courseInfo = courseInfo;
    }


}
