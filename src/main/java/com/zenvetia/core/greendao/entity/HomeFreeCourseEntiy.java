/*
 * Holds a city's home-page free courses and builds them from a backend JSON object. parse fills
 * the city fields and walks "courseGroups" in order, making one CourseGroup per object entry and
 * one CourseDetail per "courseList" entry. getCourses then reads a group's course list by its
 * position. The groups list starts non-null and setGroups swaps null for an empty list, so callers
 * can iterate it without a null check after construction or parse.
 */
package com.zenvetia.core.greendao.entity;

import com.zenvetia.core.IKeepEntity;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * The free courses of a city shown on the home page: the city, and its courses in up to four
 * groups (by kind: live lessons, recorded lessons, word courses, local classes), each group a
 * title and its courses.
 */
public class HomeFreeCourseEntiy implements IKeepEntity {
    private String cityName;
    private int cityId;
    /**
     * Kept in the backend's order, so the positions getCourses takes match the order of
     * "courseGroups".
     */
    private List<CourseGroup> groups = new ArrayList<>();

    public String getCityName() {
        return cityName;
    }

    public void setCityName(String cityName) {
        this.cityName = cityName;
    }

    public int getCityId() {
        return cityId;
    }

    public void setCityId(int cityId) {
        this.cityId = cityId;
    }

    public List<CourseGroup> getGroups() {
        return groups;
    }

    public void setGroups(List<CourseGroup> groups) {
        this.groups = groups == null ? new ArrayList<CourseGroup>() : groups;
    }

    /**
     * The courses of the group at index (0-3), empty when there is no such group.
     */
    public List<CourseDetail> getCourses(int index) {
        // Valid indexes run from 0 to groups.size()-1 whatever the group count; with two groups,
        // getCourses(2) or getCourses(-1) gets a new empty list, and anything added to it is lost.
        if (index < 0 || index >= groups.size()) {
            return new ArrayList<>();
        }
        // Returns the group's own list, not a copy, so adding to it changes the entity.
        return groups.get(index).getCourseList();
    }

    /**
     * Reads {"cityName", "cityId", "courseGroups": [{"title", "courseList": [...]}]}.
     */
    public static HomeFreeCourseEntiy parse(JSONObject json) {
        HomeFreeCourseEntiy entity = new HomeFreeCourseEntiy();
        // A null object yields an entity with a null city name, city id 0 and no groups.
        if (json == null) {
            return entity;
        }
        // Fields are written directly, not through the setters; a missing city name becomes "" and
        // a missing or non-numeric cityId becomes 0.
        entity.cityName = json.optString("cityName", "");
        entity.cityId = json.optInt("cityId");
        JSONArray groups = json.optJSONArray("courseGroups");
        if (groups != null) {
            for (int i = 0; i < groups.length(); i++) {
                JSONObject item = groups.optJSONObject(i);
                // Entries that are not objects are skipped, so a "courseGroups" of [{...}, 5]
                // yields one group.
                if (item == null) {
                    continue;
                }
                CourseGroup group = new CourseGroup();
                group.setTitle(item.optString("title", ""));
                JSONArray courses = item.optJSONArray("courseList");
                // A group without a "courseList" array is still added, with an empty course list.
                if (courses != null) {
                    for (int j = 0; j < courses.length(); j++) {
                        // Every entry becomes a course, even one that is not an object:
                        // CourseDetail.parse turns null into an empty course, so [{...}, null]
                        // yields two courses.
                        group.getCourseList().add(CourseDetail.parse(courses.optJSONObject(j)));
                    }
                }
                entity.groups.add(group);
            }
        }
        return entity;
    }

    /**
     * One group of courses with its title.
     */
    public static class CourseGroup implements IKeepEntity {
        private String title;
        private List<CourseDetail> courseList = new ArrayList<>();

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public List<CourseDetail> getCourseList() {
            return courseList;
        }

        public void setCourseList(List<CourseDetail> courseList) {
            this.courseList = courseList == null ? new ArrayList<CourseDetail>() : courseList;
        }
    }

    /**
     * A free course: its id, name, picture, teacher, when it starts (as the backend writes it),
     * how many signed up, and where a tap leads (a page address, or empty for the course page).
     */
    public static class CourseDetail implements IKeepEntity {
        private int courseId;
        private String courseName;
        private String imageUrl;
        private String teacherName;
        private String startTime;
        private int attendCount;
        private String linkUrl;

        public int getCourseId() {
            return courseId;
        }

        public void setCourseId(int courseId) {
            this.courseId = courseId;
        }

        public String getCourseName() {
            return courseName;
        }

        public void setCourseName(String courseName) {
            this.courseName = courseName;
        }

        public String getImageUrl() {
            return imageUrl;
        }

        public void setImageUrl(String imageUrl) {
            this.imageUrl = imageUrl;
        }

        public String getTeacherName() {
            return teacherName;
        }

        public void setTeacherName(String teacherName) {
            this.teacherName = teacherName;
        }

        public String getStartTime() {
            return startTime;
        }

        public void setStartTime(String startTime) {
            this.startTime = startTime;
        }

        public int getAttendCount() {
            return attendCount;
        }

        public void setAttendCount(int attendCount) {
            this.attendCount = attendCount;
        }

        public String getLinkUrl() {
            return linkUrl;
        }

        public void setLinkUrl(String linkUrl) {
            this.linkUrl = linkUrl;
        }

        public static CourseDetail parse(JSONObject json) {
            CourseDetail detail = new CourseDetail();
            // For a null object every field keeps its default: ids and counts 0 and strings null,
            // unlike a parsed object, whose missing strings become "".
            if (json == null) {
                return detail;
            }
            // optInt gives 0 for a missing or unreadable number, so a courseId of 0 can mean no id
            // was sent.
            detail.courseId = json.optInt("courseId");
            detail.courseName = json.optString("courseName", "");
            detail.imageUrl = json.optString("imageUrl", "");
            detail.teacherName = json.optString("teacherName", "");
            detail.startTime = json.optString("startTime", "");
            detail.attendCount = json.optInt("attendCount");
            detail.linkUrl = json.optString("linkUrl", "");
            return detail;
        }
    }
}
