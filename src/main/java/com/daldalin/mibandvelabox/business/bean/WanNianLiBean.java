/*
 * Plain holder of twelve String fields that are public and also have getters and setters, so
 * callers may read or write each value either way with the same effect. No field is parsed or
 * checked, and every field is null until set.
 */
package com.daldalin.mibandvelabox.business.bean;

/**
 * WanNianLiJavaBean
 */
public class WanNianLiBean {
    /**
     * year, month and day are kept as strings, so arithmetic or comparisons on them need parsing
     * first.
     */
    public String year;
    public String month;
    public String day;
    /**
     * The accessors for lMonth and lDate keep the lowercase l after get and set: getlMonth,
     * setlMonth, getlDate, setlDate.
     */
    public String lMonth;
    public String lDate;
    public String gzYear;
    public String gzMonth;
    public String gzDate;
    public String animal;
    public String suit;
    public String avoid;
    /**
     * festivalList is a single String and not a collection, so any splitting into separate entries
     * is left to the reader.
     */
    public String festivalList;

    public String getAnimal() {
        return animal;
    }

    public String getAvoid() {
        return avoid;
    }

    public String getDay() {
        return day;
    }

    public String getFestivalList() {
        return festivalList;
    }

    public String getGzDate() {
        return gzDate;
    }

    public String getGzMonth() {
        return gzMonth;
    }

    public String getGzYear() {
        return gzYear;
    }

    public String getMonth() {
        return month;
    }

    public String getSuit() {
        return suit;
    }

    public String getYear() {
        return year;
    }

    public String getlDate() {
        return lDate;
    }

    public String getlMonth() {
        return lMonth;
    }

    public void setAnimal(String animal) {
        this.animal = animal;
    }

    public void setAvoid(String avoid) {
        this.avoid = avoid;
    }

    public void setDay(String day) {
        this.day = day;
    }

    public void setFestivalList(String festivalList) {
        this.festivalList = festivalList;
    }

    public void setGzDate(String gzDate) {
        this.gzDate = gzDate;
    }

    public void setGzMonth(String gzMonth) {
        this.gzMonth = gzMonth;
    }

    public void setGzYear(String gzYear) {
        this.gzYear = gzYear;
    }

    public void setMonth(String month) {
        this.month = month;
    }

    public void setSuit(String suit) {
        this.suit = suit;
    }

    public void setYear(String year) {
        this.year = year;
    }

    public void setlDate(String lDate) {
        this.lDate = lDate;
    }

    public void setlMonth(String lMonth) {
        this.lMonth = lMonth;
    }
}
