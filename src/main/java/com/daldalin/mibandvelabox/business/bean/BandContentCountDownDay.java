/*
 * Countdown days or anniversaries (the type tells which): each a name and a day as yyyy-MM-dd.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

public class BandContentCountDownDay extends BaseBandContent {

    private List<CountDownDays> data;

    public List<CountDownDays> getData() {
        return data;
    }

    public void setData(List<CountDownDays> data) {
        this.data = data;
    }

    public static class CountDownDays {

        private String name = "";
        private String day = "";

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDay() {
            return day;
        }

        public void setDay(String day) {
            this.day = day;
        }
    }
}
