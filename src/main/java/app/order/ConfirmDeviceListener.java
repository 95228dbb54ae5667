/*
 * The OK button of a device dialog, in two forms. Built by ActiveActivity with the shared index
 * holder and the device names: the chosen index becomes the activity's selectedDeviceIndex and its
 * name is shown in tvDeviceType. Built by MineFragment with the labels of the activated orders: the
 * chosen order's device type is stored as device_type.
 */
package app.order;

import android.content.DialogInterface;

import com.daldalin.mibandvelabox.business.activity.active.ActiveActivity;
import com.daldalin.mibandvelabox.business.bean.api.OrderResponse;
import com.daldalin.mibandvelabox.utils.SpUtil;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import java.util.ArrayList;
import java.util.List;

import app.fragment.MineFragment;
import app.model.DeviceTypeSelection;
import kotlin.jvm.internal.Ref;

public final class ConfirmDeviceListener implements DialogInterface.OnClickListener {
    public final Ref.IntRef selectedItem;
    public final ActiveActivity activity;
    public final String[] deviceTypes;

    public final List<String> devices;
    public final DeviceTypeSelection selection;
    public final MineFragment fragment;

    public ConfirmDeviceListener(Ref.IntRef selectedItem, ActiveActivity activity, String[] deviceTypes) {
        this.selectedItem = selectedItem;
        this.activity = activity;
        this.deviceTypes = deviceTypes;
        this.devices = null;
        this.selection = null;
        this.fragment = null;
    }

    public ConfirmDeviceListener(List<String> devices, DeviceTypeSelection selection, MineFragment fragment) {
        this.selectedItem = null;
        this.activity = null;
        this.deviceTypes = null;
        this.devices = devices;
        this.selection = selection;
        this.fragment = fragment;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        if (activity != null) {
            activity.selectedDeviceIndex = selectedItem.element;
            if (activity.deviceTypeText != null) {
                activity.deviceTypeText.setText(deviceTypes[selectedItem.element]);
            }
        } else {
            // The labels were made from the orders with active state 2, in list order.
            List<OrderResponse> activeOrders = new ArrayList<>();
            for (OrderResponse order : ((OrderViewModel) fragment.viewModel.getValue()).orders.getValue()) {
                Integer state = order.getActiveState();
                if (state != null && state == 2) {
                    activeOrders.add(order);
                }
            }
            SpUtil.put("device_type", activeOrders.get(selection.selectedIndex).getDeviceType());
            ToastUtils.show("已选择：" + devices.get(selection.selectedIndex));
        }
    }
}
