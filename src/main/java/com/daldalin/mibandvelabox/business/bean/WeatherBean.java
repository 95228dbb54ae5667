/*
 * The weather server's answer: code (200 when the city was found), message, and data with the city
 * and the list of days (today first). Each day is kept as the server sent it, so every field of a
 * day reaches the band unchanged.
 */
package com.daldalin.mibandvelabox.business.bean;

import com.google.gson.JsonObject;

import java.util.List;

public class WeatherBean {

    private int code;
    private String message;
    private Data data;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMessage() {
        return message;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    public static class Data {

        private String city;
        private List<JsonObject> data;

        public String getCity() {
            return city;
        }

        public void setCity(String city) {
            this.city = city;
        }

        public List<JsonObject> getData() {
            return data;
        }

        public void setData(List<JsonObject> data) {
            this.data = data;
        }
    }
}
