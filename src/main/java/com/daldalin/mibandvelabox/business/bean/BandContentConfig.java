/*
 * Carries a list of Config entries, each holding a name, a source string, a visibility flag and an
 * integer zIndex. The list is null until setData is called.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

public class BandContentConfig extends BaseBandContent {

    private List<Config> data;

    public List<Config> getData() {
        return data;
    }

    public void setData(List<Config> data) {
        this.data = data;
    }

    public static class Config {

        private String name = "";
        private boolean isShow = true;
        private int zIndex = 0;
        private String src;

        /**
         * This is the only constructor, so the field initialisers above are always replaced by the
         * arguments, and a caller passing null leaves name or src null.
         */
        public Config(String name, String src, boolean isShow, int zIndex) {
            this.name = name;
            this.isShow = isShow;
            this.zIndex = zIndex;
            this.src = src;
        }

        public String getName() {
            return name;
        }

        public String getSrc() {
            return src;
        }

        public int getzIndex() {
            return zIndex;
        }

        public boolean isShow() {
            return isShow;
        }

        public void setName(String name) {
            this.name = name;
        }

        /**
         * The boolean property is exposed as isShow and setShow, although the field itself is
         * named isShow.
         */
        public void setShow(boolean show) {
            isShow = show;
        }

        public void setSrc(String src) {
            this.src = src;
        }

        /**
         * The accessors keep the lowercase z after get and set, so they must be called as
         * getzIndex and setzIndex.
         */
        public void setzIndex(int zIndex) {
            this.zIndex = zIndex;
        }
    }
}
