/*
 * Holds a list of free courses and a pre-course id; each course carries its lesson times, status,
 * service unit and a nested teacher record. All classes are plain fields with getters and setters.
 * None of them copies, validates or derives anything, so every value reads back exactly as last
 * written.
 */
package com.zenvetia.mall.entity;

import java.util.List;

public class FreeSeriesEntity {

    /**
     * Has no default, so getFreeCourses returns null until setFreeCourses is called.
     */
    private List<FreeCourses> koLearnCourseList;

    /**
     * Starts at Integer.MIN_VALUE rather than 0 and keeps that value until setPreCourseId is
     * called. The per-course preCourseId in FreeCourses starts at 0 instead.
     */
    private int preCourseId = Integer.MIN_VALUE;

    /**
     * The getter and setter both work on koLearnCourseList, despite their different name.
     */
    public List<FreeCourses> getFreeCourses() {
        return koLearnCourseList;
    }

    public int getPreCourseId() {
        return preCourseId;
    }

    /**
     * Stores the given list itself, so later changes the caller makes to it show through
     * getFreeCourses.
     */
    public void setFreeCourses(List<FreeCourses> packages) {
        this.koLearnCourseList = packages;
    }

    public void setPreCourseId(int preCourseId) {
        this.preCourseId = preCourseId;
    }

    /**
     * One course entry. Its own preCourseId and ifPreCourse are separate from the outer
     * preCourseId, and nothing keeps them in step.
     */
    public static class FreeCourses {
        /**
         * 老师名称
         */
        private String attendClassTeacher;

        /**
         * 老师信息
         */
        private FreeTeacherBean koTeacher;

        /**
         * 上课结束时间
         */
        private String lessonEndTime;

        /**
         * 上课开始时间
         */
        private String lessonStartTime;

        /**
         * 前置课的ID
         */
        private int preCourseId;

        /**
         * 当前状态
         */
        private String status;

        /**
         * 邮箱
         */
        private String teachEmail;

        /**
         * 服务ID
         */
        private int teachUnitId;

        /**
         * 服务名称
         */
        private String teachUnitName;

        /**
         * 是否是前置课
         */
        private boolean ifPreCourse;

        public String getAttendClassTeacher() {
            return attendClassTeacher;
        }

        /**
         * Returns the nested teacher record, or null if none was set; it is independent of the
         * attendClassTeacher string.
         */
        public FreeTeacherBean getKoTeacher() {
            return koTeacher;
        }

        /**
         * Lesson start and end times are kept as strings, with no parsing and no ordering check
         * between them.
         */
        public String getLessonEndTime() {
            return lessonEndTime;
        }

        public String getLessonStartTime() {
            return lessonStartTime;
        }

        public int getPreCourseId() {
            return preCourseId;
        }

        public String getStatus() {
            return status;
        }

        public String getTeachEmail() {
            return teachEmail;
        }

        /**
         * Reads 0 if never set, as int fields do.
         */
        public int getTeachUnitId() {
            return teachUnitId;
        }

        public String getTeachUnitName() {
            return teachUnitName;
        }

        /**
         * The getter is named isIfPreCourse and the setter setIfPreCourse, both over the
         * ifPreCourse field, which is false until set.
         */
        public boolean isIfPreCourse() {
            return ifPreCourse;
        }

        public void setAttendClassTeacher(String attendClassTeacher) {
            this.attendClassTeacher = attendClassTeacher;
        }

        public void setIfPreCourse(boolean ifPreCourse) {
            this.ifPreCourse = ifPreCourse;
        }

        public void setKoTeacher(FreeTeacherBean koTeacher) {
            this.koTeacher = koTeacher;
        }

        public void setLessonEndTime(String lessonEndTime) {
            this.lessonEndTime = lessonEndTime;
        }

        public void setLessonStartTime(String lessonStartTime) {
            this.lessonStartTime = lessonStartTime;
        }

        public void setPreCourseId(int preCourseId) {
            this.preCourseId = preCourseId;
        }

        public void setStatus(String status) {
            this.status = status;
        }

        public void setTeachEmail(String teachEmail) {
            this.teachEmail = teachEmail;
        }

        public void setTeachUnitId(int teachUnitId) {
            this.teachUnitId = teachUnitId;
        }

        public void setTeachUnitName(String teachUnitName) {
            this.teachUnitName = teachUnitName;
        }

        /**
         * Teacher details as four strings, all null until set. It has the same fields as the
         * teacher class of KoGoodsEntity but is a separate type.
         */
        public static class FreeTeacherBean {

            private String avatar;
            private String bodyPicUrl;
            private String introduction;
            private String name;

            public String getAvatar() {
                return avatar;
            }

            public String getBodyPicUrl() {
                return bodyPicUrl;
            }

            public String getIntroduction() {
                return introduction;
            }

            public String getName() {
                return name;
            }

            /**
             * Each setter here stores the value as given, null included.
             */
            public void setAvatar(String avatar) {
                this.avatar = avatar;
            }

            public void setBodyPicUrl(String bodyPicUrl) {
                this.bodyPicUrl = bodyPicUrl;
            }

            public void setIntroduction(String introduction) {
                this.introduction = introduction;
            }

            public void setName(String name) {
                this.name = name;
            }
        }

    }
}
