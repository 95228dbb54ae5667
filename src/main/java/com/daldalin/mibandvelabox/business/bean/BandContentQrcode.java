/*
 * The QR codes shown on the band: each Qrcode has a title and the encoded text in code.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

public class BandContentQrcode extends BaseBandContent {

    private List<Qrcode> data;

    public List<Qrcode> getData() {
        return data;
    }

    public void setData(List<Qrcode> data) {
        this.data = data;
    }

    public static class Qrcode {

        private String title = "";
        private String code = "";

        public String getTitle() {
            return title;
        }

        public void setTitle(String title) {
            this.title = title;
        }

        public String getCode() {
            return code;
        }

        public void setCode(String code) {
            this.code = code;
        }
    }
}
