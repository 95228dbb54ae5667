/*
 * Describes a city as a name and a list of lines, where each line has a name and an ordered list
 * of stop names.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

/**
 * 城市线路JavaBean
 */
public class MetroLineBean {
    private String city;
    /**
     * The list is stored exactly as given and is null until set.
     */
    private List<Line> lines;

    public String getCity() {
        return city;
    }

    public List<Line> getLines() {
        return lines;
    }

    public void setCity(String city) {
        this.city = city;
    }

    public void setLines(List<Line> lines) {
        this.lines = lines;
    }

    public static class Line {
        private String name;
        /**
         * Stops keep the order of the list passed to setStops, and this class never sorts them or
         * removes duplicates.
         */
        private List<String> stops;

        public String getName() {
            return name;
        }

        public List<String> getStops() {
            return stops;
        }

        public void setName(String name) {
            this.name = name;
        }

        public void setStops(List<String> stops) {
            this.stops = stops;
        }
    }
}
