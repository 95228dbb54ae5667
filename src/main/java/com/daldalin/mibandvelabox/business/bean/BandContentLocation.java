/*
 * The phone's position for the band: latitude, longitude and altitude as formatted text, the speed
 * in whole km/h and the address text of the position.
 */
package com.daldalin.mibandvelabox.business.bean;

/**
 * Location payload holding one Location in data; getData returns null until setData is called.
 */
public class BandContentLocation extends BaseBandContent {

    private Location data;

    public Location getData() {
        return data;
    }

    public void setData(Location data) {
        this.data = data;
    }

    public static class Location {

        /**
         * Latitude, longitude and altitude are Strings with no default, so each stays null until
         * set; the setters store the text unchanged and do no parsing or range check.
         */
        private String latitude;
        private String longitude;
        private String altitude;
        /**
         * An int, so speed defaults to 0 and any fraction is lost before setSpeed can take it; the
         * location text below starts null like the coordinates.
         */
        private int speed;
        private String location;

        public String getLatitude() {
            return latitude;
        }

        public void setLatitude(String latitude) {
            this.latitude = latitude;
        }

        public String getLongitude() {
            return longitude;
        }

        public void setLongitude(String longitude) {
            this.longitude = longitude;
        }

        public String getAltitude() {
            return altitude;
        }

        public void setAltitude(String altitude) {
            this.altitude = altitude;
        }

        public int getSpeed() {
            return speed;
        }

        public void setSpeed(int speed) {
            this.speed = speed;
        }

        public String getLocation() {
            return location;
        }

        public void setLocation(String location) {
            this.location = location;
        }
    }
}
