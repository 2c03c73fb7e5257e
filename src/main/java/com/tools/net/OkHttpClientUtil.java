/*
 * Builds one shared Retrofit instance over an OkHttp client with 30-second read, write and connect
 * timeouts, and hands out service proxies from it. The base URL is read once, when the instance is
 * constructed, so BASE_HTTP_URL must be set before the first getInstance call.
 */
package com.tools.net;

import java.util.concurrent.TimeUnit;

import okhttp3.Interceptor;
import okhttp3.OkHttpClient;

import retrofit2.Retrofit;

/**
 * @Description: OkHttp构建类
 */

public class OkHttpClientUtil {

    private static OkHttpClientUtil instance = null;

    private Retrofit retrofit;

    private static final int DEFAULT_TIMEOUT = 30000;

    public static OkHttpClientUtil getInstance() {
        if (instance == null) {
            instance = new OkHttpClientUtil(null);
        }
        return instance;
    }

    /**
     * The interceptor applies only if this call creates the instance; once the instance exists,
     * the argument is ignored.
     */
    public static OkHttpClientUtil getInstance(Interceptor addInterceptor) {
        if (instance == null) {
            instance = new OkHttpClientUtil(addInterceptor);
        }
        return instance;
    }

    private OkHttpClientUtil(Interceptor domainNameInterceptor) {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        // The optional interceptor is added before OkHttpInterceptor, so it sees each outgoing
        // request first.
        if (domainNameInterceptor != null) {
            builder.addInterceptor(domainNameInterceptor);
        }
        builder.addInterceptor(new OkHttpInterceptor());
        builder.readTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.writeTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);
        builder.connectTimeout(DEFAULT_TIMEOUT, TimeUnit.MILLISECONDS);

        retrofit = new Retrofit.Builder()
                .baseUrl(InterfaceParameters.getRequestHttpUrl())
                .addConverterFactory(ApiConvertFactory.create())
                .client(builder.build())
                .build();
    }

    public <T> T create(final Class<T> service) {
        return retrofit.create(service);
    }
}
