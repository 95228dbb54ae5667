/*
 * An OkHttp interceptor that, on any 401 response, wipes the stored session values and restarts
 * the app at its launch activity. It still hands the 401 response back to the caller.
 */
package app.network;

import android.content.Context;
import android.content.Intent;

import java.io.IOException;

import com.daldalin.mibandvelabox.utils.AppContext;
import com.daldalin.mibandvelabox.utils.SpUtil;
import okhttp3.Interceptor;
import okhttp3.Response;

public class UnauthorizedInterceptor implements Interceptor {

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Response response = realChain.proceed(realChain.request());

        if (response.code() == 401) {
            // 清除授权状态并跳转到启动页
            SpUtil.saveToken("");
            SpUtil.putLong("user_id",0L);
            SpUtil.putInt("device_type",-1);
            SpUtil.putString("user_name", "");

            Context context = AppContext.get();
            Intent launchIntent = context.getPackageManager()
                    .getLaunchIntentForPackage(context.getPackageName());
            // NEW_TASK lets the start work from a context that is not an activity; CLEAR_TOP
            // removes activities stacked above an existing launch activity.
            launchIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(launchIntent);
        }
        return response;
    }
}
