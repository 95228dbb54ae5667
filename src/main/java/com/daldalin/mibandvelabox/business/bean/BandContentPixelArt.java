/*
 * A pixel drawing: the 64 cell colours of the 8x8 grid, row by row, as "#RRGGBB" strings.
 */
package com.daldalin.mibandvelabox.business.bean;

import java.util.List;

public class BandContentPixelArt extends BaseBandContent {

    private List<String> data;

    public List<String> getData() {
        return data;
    }

    public void setData(List<String> data) {
        this.data = data;
    }
}
