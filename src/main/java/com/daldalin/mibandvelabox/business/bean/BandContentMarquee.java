/*
 * The marquee texts: each Marquee has its text in name, a speed (0 slow, 1 middle, 2 fast) and a
 * colour.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.ArrayList;
import java.util.List;

public class BandContentMarquee extends BaseBandContent {

    private List<Marquee> data;

    public List<Marquee> getData() {
        return data;
    }

    public void setData(List<Marquee> data) {
        this.data = data;
    }

    public static class Marquee {

        private String name = "";
        private int speed = 0;
        private String color = "#FFFFFF";

        /** The list a screen starts with when nothing was saved: one blank entry. */
        public static List<Marquee> generateDefault() {
            List<Marquee> list = new ArrayList<>();
            list.add(new Marquee());
            return list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public String getColor() {
            return color;
        }

        public void setColor(String color) {
            this.color = color;
        }
    }
}
