package app.network;

import com.google.gson.Gson;

import java.util.Objects;
import java.util.concurrent.TimeUnit;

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
                    OkHttpClient.Builder clientBuilder = new OkHttpClient.Builder(client);
                    clientBuilder.a(30L, TimeUnit.SECONDS);
                    clientBuilder.e.add(authInterceptor);
                    UnauthorizedInterceptor unauthorizedInterceptor = new UnauthorizedInterceptor();
                    clientBuilder.e.add(unauthorizedInterceptor);
                    okHttpClient =  new OkHttpClient(clientBuilder);
                    Retrofit.Builder retrofitBuilder = new Retrofit.Builder();
                    retrofitBuilder.baseUrl("http://203.0.113.10:8080/");
                    Objects.requireNonNull(okHttpClient,"client == null");
                    retrofitBuilder.callFactory = okHttpClient;
                    retrofitBuilder.converterFactories.add(new ScalarsConverterFactory());
                    Gson gson = new Gson();
                    retrofitBuilder.converterFactories.add(new GsonConverterFactory(gson));
                    apiService = retrofitBuilder.build().create(OrderApi.class);
                }
            }
        }
        if (token!=null){
            authInterceptor.token = token;
        }
        return apiService;
    }

}
