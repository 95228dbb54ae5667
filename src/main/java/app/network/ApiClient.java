package app.network;

import android.os.Handler;
import android.os.Looper;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

import com.daldalin.mibandvelabox.utils.SpUtil;

import okhttp3.OkHttpClient;
import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

public class ApiClient {
    public static OkHttpClient okHttpClient;
    public static OrderApi apiService;
    public static AuthInterceptor authInterceptor = new AuthInterceptor("");
    public static OrderApi getService(String token){
        if (apiService==null){
            synchronized (ApiClient.class){
                if (apiService==null){
                    OkHttpClient client = HttpClientFactory.createClient();
                    OkHttpClient.Builder clientBuilder = client.newBuilder();
                    clientBuilder.connectTimeout(30L, TimeUnit.SECONDS);
                    clientBuilder.addInterceptor(authInterceptor);
                    UnauthorizedInterceptor unauthorizedInterceptor = new UnauthorizedInterceptor();
                    clientBuilder.addInterceptor(unauthorizedInterceptor);
                    okHttpClient =  clientBuilder.build();
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    // The base URL is a setting (key "base_url"); runs and tests point it at this machine.
                    retrofitBuilder.baseUrl(SpUtil.getString("base_url", "http://203.0.113.10:8080/"));
                    Objects.requireNonNull(okHttpClient,"client == null");
                    retrofitBuilder.client(okHttpClient);
                    // Callbacks on the main thread, as Retrofit does by itself only on a Dalvik/ART VM.
                    retrofitBuilder.callbackExecutor(new Handler(Looper.getMainLooper())::post);
                    retrofitBuilder.addConverterFactory(ScalarsConverterFactory.create());
                    Gson gson = new Gson();
                    retrofitBuilder.addConverterFactory(GsonConverterFactory.create(gson));
                    apiService = retrofitBuilder.build().create(OrderApi.class);
                }
            }
        }
        if (token!=null){
            authInterceptor.token = token;
        }
        return apiService;
    }

    /** An absolute third-party URL from the code, or the one a run or test stored under it as key. */
    public static String url(String url) {
        return SpUtil.getString(url, url);
    }

}
