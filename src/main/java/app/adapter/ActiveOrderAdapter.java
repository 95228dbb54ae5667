/*
 * Binds one activation order row: the order id with a label prefix, a device label picked from the
 * numeric device type, and a status text whose color depends on the activation state. Codes that
 * match no branch leave the corresponding views as they were.
 */
package app.adapter;

import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.daldalin.mibandvelabox.R;
import com.daldalin.mibandvelabox.business.bean.api.OrderResponse;

import app.adapter.ContentListAdapter;

public final class ActiveOrderAdapter extends ContentListAdapter {
    @Override // app.base.ContentListAdapter
    public void convert(BaseViewHolder baseViewHolder, Object obj) {
        String str;
        int iColor;
        OrderResponse orderResponse = (OrderResponse) obj;
        baseViewHolder.setText(R.id.tvOrderId, "订单：" + orderResponse.getOrderId());
        Integer deviceType = orderResponse.getDeviceType();
        // Default color resource; every status branch below reassigns it before the color is
        // resolved through the adapter context.
        int i = R.color.text_red;
        // Each nested level rules out one code, 0 through 6, and the innermost test accepts 8; for
        // example 2 fails the first two tests and lands in the else of the third. A null type, 7,
        // or any other value sets no device text.
        if (deviceType == null || deviceType.intValue() != 0) {
            if (deviceType == null || deviceType.intValue() != 1) {
                if (deviceType == null || deviceType.intValue() != 2) {
                    if (deviceType == null || deviceType.intValue() != 3) {
                        if (deviceType == null || deviceType.intValue() != 4) {
                            if (deviceType == null || deviceType.intValue() != 5) {
                                if (deviceType == null || deviceType.intValue() != 6) {
                                    if (deviceType != null && deviceType.intValue() == 8) {
                                        str = "设备：红米手表6";
                                        baseViewHolder.setText(R.id.tvDeviceType, str);
                                    }
                                } else {
                                    str = "设备：小米手环10";
                                    baseViewHolder.setText(R.id.tvDeviceType, str);
                                }
                            } else {
                                str = "设备：小米手表S4";
                                baseViewHolder.setText(R.id.tvDeviceType, str);
                            }
                        } else {
                            str = "设备：小米手表S3";
                            baseViewHolder.setText(R.id.tvDeviceType, str);
                        }
                    } else {
                        str = "设备：红米手表5";
                        baseViewHolder.setText(R.id.tvDeviceType, str);
                    }
                } else {
                    str = "设备：小米手环9 Pro";
                    baseViewHolder.setText(R.id.tvDeviceType, str);
                }
            } else {
                str = "设备：小米手环9";
                baseViewHolder.setText(R.id.tvDeviceType, str);
            }
        } else {
            str = "设备：小米手环8 Pro";
            baseViewHolder.setText(R.id.tvDeviceType, str);
        }
        // States 0 and 1 show red pending texts, 2 shows a green success text and 3 a red failure
        // text.
        Integer activeState = orderResponse.getActiveState();
        if (activeState != null && activeState.intValue() == 0) {
            baseViewHolder.setText(R.id.tvActiveStatus, "未激活");
            i = R.color.text_red;
            iColor = getContext().getColor(i);
        } else if (activeState != null && activeState.intValue() == 1) {
            baseViewHolder.setText(R.id.tvActiveStatus, "申请中");
            i = R.color.text_red;
            iColor = getContext().getColor(i);
        } else if (activeState != null && activeState.intValue() == 2) {
            baseViewHolder.setText(R.id.tvActiveStatus, "激活成功");
            i = R.color.light_green;
            iColor = getContext().getColor(i);
        } else if (activeState == null || activeState.intValue() != 3) {
            return;
        } else {
            baseViewHolder.setText(R.id.tvActiveStatus, "激活失败");
            i = R.color.text_red;
            iColor = getContext().getColor(i);
        }
        // Reached only when one of the four states matched, with iColor holding the resolved color
        // int.
        baseViewHolder.setTextColor(R.id.tvActiveStatus, iColor);
    }

    public ActiveOrderAdapter() {
        // Uses item_active_order as the row layout.
        super(R.layout.item_active_order);
    }
}
