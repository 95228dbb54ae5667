/*
 * Reply of the reverse-geocoding request LocationAddressTask makes every 10 seconds. The answer is
 * JSON whose data.desc is the address text of the position; it is kept in the service's lastSpeed
 * field, which LocationKeyUploadTask sends to the band as location.
 */
package app.wearable;

import com.daldalin.mibandvelabox.business.service.LocationService;
import com.daldalin.mibandvelabox.utils.LogUtil;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class AddressCallback implements Callback<String> {
    public final LocationService service;

    public AddressCallback(LocationService service) {
        this.service = service;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String body = response.body();
        if (!response.isSuccessful() || body == null) {
            LogUtil.error("地址获取失败");
            return;
        }
        try {
            JSONObject data = new JSONObject(body).getJSONObject("data");
            service.lastSpeed = data.getString("desc");
        } catch (JSONException e) {
            LogUtil.error("地址解析失败 " + e.getMessage());
        }
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
        LogUtil.error("地址获取失败 " + t.getMessage());
    }
}
