/*
 * Pairs a DeviceModel with a checked flag. setChecked changes only the flag and leaves the device
 * reference as it is, so one device can be toggled in place.
 */
package com.daldalin.mibandvelabox.business.bean;

import device.DeviceModel;

/**
 * 设备型号类
 */
public class SupportDeviceBean {
    private DeviceModel device;
    private boolean isChecked;

    public SupportDeviceBean(DeviceModel device, boolean isChecked) {
        this.device = device;
        this.isChecked = isChecked;
    }

    public DeviceModel getDevice() {
        return device;
    }

    public boolean isChecked() {
        return isChecked;
    }

    public void setChecked(boolean checked) {
        isChecked = checked;
    }

    public void setDevice(DeviceModel device) {
        this.device = device;
    }
}
