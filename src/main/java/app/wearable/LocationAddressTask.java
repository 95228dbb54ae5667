/*
 * Every 10 seconds, asks a reverse-geocoding service for the address at the service's current
 * coordinates and hands the response to AddressCallback.
 */
package app.wearable;

import android.os.Handler;

import com.daldalin.mibandvelabox.utils.LogUtil;
import app.network.ApiClient;
import com.daldalin.mibandvelabox.utils.ToastUtils;

import com.daldalin.mibandvelabox.business.service.LocationService;

public final class LocationAddressTask implements Runnable {
    public final LocationService service;

    @Override
    public void run() {
        LogUtil.info("runnableNet running");
        String longitude = service.longitude;
        String latitude = service.latitude;
        if (!(longitude.isEmpty() || latitude.isEmpty())) {
            ApiClient.getService(null).reverseGeocode(ApiClient.url("https://ditu.amap.com/service/regeo"), longitude, latitude).enqueue(new AddressCallback(service));
        } else {
            LogUtil.error("经纬度获取失败");
            // The count is never reset here. Two runs with empty coordinates in total (0 to 1,
            // then 1 to 2) stop location updates, show the unsupported-device toast and end the
            // loop by not reposting.
            ++service.pendingCount;
        }
        if (service.pendingCount >= 2) {
            service.stopLocationUpdates();
            ToastUtils.show("该设备不支持信息获取服务");
        } else {
            Handler handler = service.handler;
            if (handler != null) {
                handler.postDelayed(this, 10000L);
            }
        }
    }

    public LocationAddressTask(LocationService service) {
        this.service = service;
    }
}
