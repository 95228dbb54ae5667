/*
 * The stock list: each Stock holds the stock code the user typed.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

/**
 * Stock list payload; data is null until setData, so a fresh instance has no list to add to.
 */
public class BandContentStock extends BaseBandContent {

    private List<Stock> data;

    public List<Stock> getData() {
        return data;
    }

    public void setData(List<Stock> data) {
        this.data = data;
    }

    public static class Stock {

        private String name;

        /**
         * The only constructor takes the code, so Java code cannot build a Stock without naming
         * it.
         */
        public Stock(String name) {
            this.name = name;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }
    }
}
