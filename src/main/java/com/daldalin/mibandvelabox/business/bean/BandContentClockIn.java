/*
 * Wraps a list of ClockIn entries, each a name paired with an integer target.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

public class BandContentClockIn extends BaseBandContent {

    private List<ClockIn> data;

    public List<ClockIn> getData() {
        return data;
    }

    public void setData(List<ClockIn> data) {
        this.data = data;
    }

    public static class ClockIn {

        private String name = "";
        /**
         * A new ClockIn starts as "" and 0, while the outer data list stays null until setData is
         * called.
         */
        private int target = 0;

        public String getName() {
            return name;
        }

        public int getTarget() {
            return target;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setTarget(int target) {
            this.target = target;
        }
    }
}
