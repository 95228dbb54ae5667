/*
 * The random lists: each Random has a title and its choices in detail, separated by "#".
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.ArrayList;
import java.util.List;

public class BandContentRandom extends BaseBandContent {

    private List<Random> data;

    public List<Random> getData() {
        return data;
    }

    public void setData(List<Random> data) {
        this.data = data;
    }

    public static class Random {

        private String name = "";
        private String detail = "";

        /** The list a screen starts with when nothing was saved: one blank entry. */
        public static List<Random> generateDefault() {
            List<Random> list = new ArrayList<>();
            list.add(new Random());
            return list;
        }

        public String getName() {
            return name;
        }

        public void setName(String name) {
            this.name = name;
        }

        public String getDetail() {
            return detail;
        }

        public void setDetail(String detail) {
            this.detail = detail;
        }
    }
}
