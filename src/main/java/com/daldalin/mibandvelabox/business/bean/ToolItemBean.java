/*
 * One tile of the tool list: its name and its icon (0 = none set).
 */
package com.daldalin.mibandvelabox.business.bean;

public class ToolItemBean {
    private final String name;
    private final int iconResId;

    public ToolItemBean(String name, int iconResId) {
        this.name = name;
        this.iconResId = iconResId;
    }

    public String getName() {
        return name;
    }

    public int getIconResId() {
        return iconResId;
    }
}
