/*
 * The week's timetable: seven DailySchedule entries, Monday to Sunday, each with its courses.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.ArrayList;
import java.util.List;

/**
 * Unlike the other list payloads here, data starts as an empty ArrayList, so getData is non-null
 * on a new instance unless setData is given null.
 */
public class BandContentTimeTable extends BaseBandContent {

    private List<DailySchedule> data = new ArrayList<>();

    public List<DailySchedule> getData() {
        return data;
    }

    public void setData(List<DailySchedule> data) {
        this.data = data;
    }

    /**
     * One day's entry; day is free text defaulting to "" and courses to an empty list, so a day
     * with no classes needs no extra setup.
     */
    public static class DailySchedule {

        private String day = "";
        private List<Course> courses = new ArrayList<>();

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }

        public List<Course> getCourses() {
            return courses;
        }

        /**
         * Stores the given list object itself rather than a copy, so later changes to the passed
         * list show through getCourses.
         */
        public void setCourses(List<Course> courses) {
            this.courses = courses;
        }

        /**
         * One class slot; all four fields default to "", and start and end times are plain text
         * with no check that start comes before end.
         */
        public static class Course {

            private String courseName = "";
            private String startTime = "";
            private String endTime = "";
            private String room = "";

            public String getCourseName() {
                return courseName;
            }

            public void setCourseName(String courseName) {
                this.courseName = courseName;
            }

            public String getStartTime() {
                return startTime;
            }

            public void setStartTime(String startTime) {
                this.startTime = startTime;
            }

            public String getEndTime() {
                return endTime;
            }

            public void setEndTime(String endTime) {
                this.endTime = endTime;
            }

            public String getRoom() {
                return room;
            }

            public void setRoom(String room) {
                this.room = room;
            }
        }
    }
}
