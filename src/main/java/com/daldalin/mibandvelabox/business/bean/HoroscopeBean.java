/*
 * The horoscope server's answer for one sign and day: data holds the title, the short comment, the
 * fortune texts and star counts, and the lucky colour, sign and number.
 */
package com.daldalin.mibandvelabox.business.bean;

/**
 * Top-level reply whose data holds everything; getData returns null until set, so callers must
 * check it before reading nested parts.
 */
public class HoroscopeBean {

    private Data data;

    public Data getData() {
        return data;
    }

    public void setData(Data data) {
        this.data = data;
    }

    /**
     * The per-day record; all text fields, including the lucky number, are Strings, while star
     * counts live in the separate Fortune object.
     */
    public static class Data {

        /**
         * time is stored as text; no format is enforced here.
         */
        private String time;
        private String title;
        /**
         * shortcomment, fortunetext and the lucky names are lowercase with no separators; a reader
         * that maps JSON by field name, such as Gson, needs them to match the reply's keys
         * exactly, so renaming one would leave it null.
         */
        private String shortcomment;
        /**
         * Both nested objects default to null, so reading fortunetext.getAll() needs a null check
         * on fortunetext first.
         */
        private FortuneText fortunetext;
        private String luckycolor;
        private String luckyconstellation;
        /**
         * luckynumber is a String, not an int, so whatever text is set is kept as is.
         */
        private String luckynumber;
        private Fortune fortune;

        public String getTime() {
            return time;
        }

        public void setTime(String time) {
            this.time = time;
        }

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getShortcomment() {
            return shortcomment;
        }

        public void setShortcomment(String shortcomment) {
            this.shortcomment = shortcomment;
        }

        public FortuneText getFortunetext() {
            return fortunetext;
        }

        public void setFortunetext(FortuneText fortunetext) {
            this.fortunetext = fortunetext;
        }

        public String getLuckycolor() {
            return luckycolor;
        }

        public void setLuckycolor(String luckycolor) {
            this.luckycolor = luckycolor;
        }

        public String getLuckyconstellation() {
            return luckyconstellation;
        }

        public void setLuckyconstellation(String luckyconstellation) {
            this.luckyconstellation = luckyconstellation;
        }

        public String getLuckynumber() {
            return luckynumber;
        }

        public void setLuckynumber(String luckynumber) {
            this.luckynumber = luckynumber;
        }

        /**
         * Returns the star-count object, the counterpart of getFortunetext for the same five
         * areas.
         */
        public Fortune getFortune() {
            return fortune;
        }

        public void setFortune(Fortune fortune) {
            this.fortune = fortune;
        }
    }

    /** The fortune texts. */
    public static class FortuneText {

        /**
         * Five text fields, one per fortune area, matching the five int fields of Fortune by name:
         * all, work, money, health, love.
         */
        private String all;
        private String work;
        private String money;
        private String health;
        private String love;

        public String getAll() {
            return all;
        }

        public void setAll(String all) {
            this.all = all;
        }

        public String getWork() {
            return work;
        }

        public void setWork(String work) {
            this.work = work;
        }

        public String getMoney() {
            return money;
        }

        public void setMoney(String money) {
            this.money = money;
        }

        public String getHealth() {
            return health;
        }

        public void setHealth(String health) {
            this.health = health;
        }

        public String getLove() {
            return love;
        }

        public void setLove(String love) {
            this.love = love;
        }
    }

    /** The fortune star counts. */
    public static class Fortune {

        /**
         * Counts are plain ints defaulting to 0, so an unset count reads as zero stars and cannot
         * be told apart from a real zero; no upper bound is enforced.
         */
        private int all;
        private int work;
        private int money;
        private int health;
        private int love;

        public int getAll() {
            return all;
        }

        public void setAll(int all) {
            this.all = all;
        }

        public int getWork() {
            return work;
        }

        public void setWork(int work) {
            this.work = work;
        }

        public int getMoney() {
            return money;
        }

        public void setMoney(int money) {
            this.money = money;
        }

        public int getHealth() {
            return health;
        }

        public void setHealth(int health) {
            this.health = health;
        }

        public int getLove() {
            return love;
        }

        public void setLove(int love) {
            this.love = love;
        }
    }
}
