package com.zenvetia.core.greendao.dao;

import com.zenvetia.core.IKeepEntity;

/**
 * A course lesson a deep link opens: its id, name and the live provider (none for a paid course
 * the user cannot watch).
 */
public class CourseEntity implements IKeepEntity {
    private int courseId;
    private String courseName;
    private String liveProvider;

    public int getCourseId() {
        return courseId;
    }

    public String getCourseName() {
        return courseName;
    }

    public String getLiveProvider() {
        return liveProvider;
    }
}
