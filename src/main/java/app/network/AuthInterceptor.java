/*
 * An OkHttp interceptor that puts the current token into the Authorization header of outgoing
 * requests.
 */
package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

public class AuthInterceptor implements Interceptor {
    /**
     * Read on every request, so assigning a new token affects all later requests made through this
     * interceptor.
     */
    public String token;

    public AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        Interceptor.Chain realChain = chain;
        Request originalRequest = realChain.request();
        // 只为非登录请求添加Token
        if (!originalRequest.url().encodedPath().contains("/login") &&
                originalRequest.headers().get("Authorization") == null) {
            // Rebuilds the request because OkHttp requests are immutable; a caller-supplied
            // Authorization header is left as it is.
            Request.Builder builder = originalRequest.newBuilder();
            builder.header("Authorization", token);
            originalRequest = builder.build();
        }
        return realChain.proceed(originalRequest);
    }

}
