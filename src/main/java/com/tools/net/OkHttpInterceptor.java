/*
 * Wraps every call on the OkHttp chain. It logs a line before the request goes on and another
 * after, with the status and elapsed time, or an error line when the chain throws.
 */
package com.tools.net;

import com.tools.utils.AppLog;

import java.io.IOException;

import okhttp3.Interceptor;
import okhttp3.Request;
import okhttp3.Response;

/**
 * @Description: 请求日志拦截器 — logs each request's method and URL, and its status and time taken, through AppLog.
 */

public class OkHttpInterceptor implements Interceptor {

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // nanoTime is monotonic, so clock changes during the call do not distort the time taken.
        long start = System.nanoTime();
        AppLog.i("--> " + request.method() + " " + request.url());
        try {
            Response response = chain.proceed(request);
            AppLog.i("<-- " + response.code() + " " + request.url() + " ("
                    + (System.nanoTime() - start) / 1000000 + "ms)");
            return response;
        } catch (IOException e) {
            AppLog.e("<-- failed " + request.url() + ": " + e);
            // The exception is rethrown after logging, so the caller still sees the failure.
            throw e;
        }
    }
}
