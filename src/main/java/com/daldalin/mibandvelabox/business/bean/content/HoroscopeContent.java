/*
 * The day's horoscope for the band, flat: time, title, short comment, the fortune texts (all, work,
 * money, health, love), the lucky colour, sign and number, and the star count of each fortune.
 */
package com.daldalin.mibandvelabox.business.bean.content;

/**
 * Flat counterpart of HoroscopeBean.Data: the nested fortunetext and fortune objects become
 * top-level fields here, one text and one star int per area.
 */
public class HoroscopeContent {

    private String time;
    private String title;
    /**
     * shorts is the short comment; its name differs from shortcomment in HoroscopeBean.Data, so
     * the two do not share a key when written by field name.
     */
    private String shorts;
    /**
     * The five fortune texts from all to love start null, like every String field here, until a
     * setter fills them.
     */
    private String all;
    private String work;
    private String money;
    private String health;
    private String love;
    /**
     * color, constellation and number are the lucky colour, sign and number, stored without the
     * lucky prefix and all as Strings.
     */
    private String color;
    private String constellation;
    private String number;
    /**
     * Star counts are ints defaulting to 0; with these snake_case names, a by-name JSON writer
     * emits keys such as all_star and love_star.
     */
    private int all_star;
    private int work_star;
    private int money_star;
    private int health_star;
    private int love_star;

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

    public String getShorts() {
        return shorts;
    }

    public void setShorts(String shorts) {
        this.shorts = shorts;
    }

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

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
    }

    public String getConstellation() {
        return constellation;
    }

    public void setConstellation(String constellation) {
        this.constellation = constellation;
    }

    public String getNumber() {
        return number;
    }

    public void setNumber(String number) {
        this.number = number;
    }

    /**
     * Getter and setter names keep the underscore, as in getAll_star, so they pair with the field
     * under the usual bean naming.
     */
    public int getAll_star() {
        return all_star;
    }

    public void setAll_star(int all_star) {
        this.all_star = all_star;
    }

    public int getWork_star() {
        return work_star;
    }

    public void setWork_star(int work_star) {
        this.work_star = work_star;
    }

    public int getMoney_star() {
        return money_star;
    }

    public void setMoney_star(int money_star) {
        this.money_star = money_star;
    }

    public int getHealth_star() {
        return health_star;
    }

    public void setHealth_star(int health_star) {
        this.health_star = health_star;
    }

    public int getLove_star() {
        return love_star;
    }

    public void setLove_star(int love_star) {
        this.love_star = love_star;
    }
}
