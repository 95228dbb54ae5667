/*
 * Declares the app's HTTP endpoints for Retrofit. Methods taking a @Url argument ignore the base
 * URL, fetch the full address given and return the raw body as a String. The others resolve their
 * relative paths against the base URL. Methods returning Call must be executed or enqueued by the
 * caller. Those ending in a Continuation are suspend functions that Retrofit resumes with the
 * parsed ApiResponse.
 */
package app.network;

import com.daldalin.mibandvelabox.business.bean.api.ApiResponse;
import com.daldalin.mibandvelabox.business.bean.api.AppStorePagesResponse;
import com.daldalin.mibandvelabox.business.bean.api.AppVersionResponse;
import com.daldalin.mibandvelabox.business.bean.api.NewsResponse;
import com.daldalin.mibandvelabox.business.bean.api.OrderResponse;
import com.daldalin.mibandvelabox.business.bean.api.UserInfoResponse;

import java.util.List;

import kotlin.coroutines.Continuation;
import okhttp3.RequestBody;
import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;
import retrofit2.http.Url;

public interface OrderApi{

    @GET
    Call<String> fetchUrl(@Url String url);

    @GET
    Call<String> fetchHtml(@Url String url);

    @GET
    Call<String> fetchContent(@Url String url);

    @GET
    Call<String> fetchText(@Url String url);

    /**
     * Email and password travel as URL query parameters of a POST with no body.
     */
    @POST("api/users/setPasswordByEmail")
    Call<ApiResponse<String>> setPasswordByEmail(@Query("email")String email,@Query("password")String password);

    @POST("api/orders/insertOrder")
    Call<ApiResponse<String>> insertOrder(@Body RequestBody body);

    /**
     * Posts to the same endpoint as insertOrder; the two differ only in name.
     */
    @POST("api/orders/insertOrder")
    Call<ApiResponse<String>> activate(@Body RequestBody body);

    @GET
    Call<String> getDailySentence(@Url String url);

    /**
     * Query values are appended to the given URL, so longitude and latitude are sent as strings
     * exactly as passed.
     */
    @GET
    Call<String> reverseGeocode(@Url String url,@Query("longitude")String longitude,@Query("latitude")String latitude);


    @GET
    Call<String> fetchWeatherByLocation(@Url String url,@Query("longitude")String longitude,@Query("latitude")String latitude);
    @GET
    Call<String> fetchWeatherByCity(@Url String url, @Query("city")String city, @Query("key") String key);

    @GET
    Call<String> fetchRecords(@Url String url,@Query("type")String type,@Query("time")String time);
    @GET("api/news/getTodayNews")
    Call<ApiResponse<NewsResponse>> getTodayNews();



    @GET("api/app/check-update")
    Call<ApiResponse<AppVersionResponse>> checkAppUpdate(@Query("currentVersionCode") int currentVersionCode);


    /**
     * The trailing Continuation makes Retrofit treat this as a suspend call, and its type argument
     * sets the result type.
     */
    @POST("api/auth/logout")
    Object logout(Continuation<? super ApiResponse<String>> continuation);

    @POST("api/users/email/register")
    Object registerByEmail(@Body RequestBody body, Continuation<? super ApiResponse<String>> continuation);

    @POST("api/users/email/resetPassword")
    Object resetPasswordByEmail(@Body RequestBody body, Continuation<? super ApiResponse<String>> continuation);

    @GET("api/orders/getOrderByUserId")
    Object getOrdersByUserId(@Query("userId")long userId, Continuation<? super ApiResponse<List<OrderResponse>>> continuation);

    /**
     * The path contains "/login", so AuthInterceptor leaves the Authorization header off.
     */
    @POST("api/users/email/login")
    Object loginByEmail(@Query("email") String email, @Query("userPassword")String userPassword, Continuation<? super ApiResponse<UserInfoResponse>> continuation);


    @POST("api/users/getUserInfo")
    Object getUserInfo(@Query("email")String email, Continuation<? super ApiResponse<UserInfoResponse>> continuation);


    @GET("api/users/getCaptcha")
    Object getCaptcha(@Query("emailAccount") String emailAccount, Continuation<? super ApiResponse<Boolean>> continuation);


    /**
     * Page number and size are sent as pageNumber and pageSize query parameters.
     */
    @GET("api/app/selectAppPages")
    Object getAppPages(@Query(value = "pageNumber") int currentPage, @Query(value = "pageSize") int pageSize, Continuation<? super ApiResponse<AppStorePagesResponse>> cont);
}
