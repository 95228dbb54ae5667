/*
 * The flashlight setting: one Light with its speed (0 slow, 1 middle, 2 fast) and colour.
 */
package com.daldalin.mibandvelabox.business.bean;

/**
 * Flashlight payload whose data is a single Light object rather than a list, unlike the marquee
 * and notepad payloads.
 */
public class BandContentLight extends BaseBandContent {

    private Light data;

    public Light getData() {
        return data;
    }

    public void setData(Light data) {
        this.data = data;
    }

    public static class Light {

        /**
         * Starts at 0 and "#FFFFFF", so a Light built with no setter calls is slow and white.
         */
        private int speed = 0;
        private String color = "#FFFFFF";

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
