package app.network;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;
import okhttp3.internal.http.RealInterceptorChain;

public class AuthInterceptor implements Interceptor {
    public String token;

    public AuthInterceptor(String token) {
        this.token = token;
    }

    @Override
    public Response intercept(Interceptor.Chain chain) throws IOException {
        RealInterceptorChain realChain = (RealInterceptorChain) chain;
        Request originalRequest = realChain.request;
        // 只为非登录请求添加Token
        if (!originalRequest.url.f().contains("/login") &&
                originalRequest.headers.get("Authorization") == null) {
            Request.Builder builder = new Request.Builder(originalRequest);
            builder.b("Authorization", token);
            originalRequest = builder.build();
        }
        return realChain.proceed(originalRequest,realChain.b,realChain.c);
    }

}
