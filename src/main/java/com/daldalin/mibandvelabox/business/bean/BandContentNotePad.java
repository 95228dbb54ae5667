/*
 * The notepad: each NotePad has a title and its text in detail.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.ArrayList;
import java.util.List;

public class BandContentNotePad extends BaseBandContent {

    private List<NotePad> data;

    public List<NotePad> getData() {
        return data;
    }

    public void setData(List<NotePad> data) {
        this.data = data;
    }

    public static class NotePad {

        private String name = "";
        private String detail = "";

        /** The list a screen starts with when nothing was saved: one blank entry. */
        public static List<NotePad> generateDefault() {
            List<NotePad> list = new ArrayList<>();
            list.add(new NotePad());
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
