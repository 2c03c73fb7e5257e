/*
 * Adapts Retrofit's callback to ApiCallback by turning each HTTP result into onSuccess or onError.
 * A parsed body is routed by its own code. The three success codes go to onSuccess, and the
 * token-expired code produces no callback at all. Any other code goes to onError with the body's
 * code and message. Without a body, the HTTP status code and message are reported instead.
 * Transport failures map to ApiException's code or to fixed negative codes.
 */
package com.tools.net;

import androidx.annotation.NonNull;

import com.tools.net.bean.BaseResponse;
import com.tools.utils.AppLog;

import java.net.SocketTimeoutException;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * @Description: Retrofit的Callback封装类中加入自定义的Callback
 */

public class MiddleApiCallback<T extends BaseResponse> implements Callback<T> {
    private ApiCallback<T> mCallback;

    public MiddleApiCallback(ApiCallback<T> callback) {
        this.mCallback = callback;
    }

    @Override
    public void onResponse(@NonNull Call<T> call, @NonNull Response<T> response) {
        // A null callback passed to the constructor only surfaces here, when Retrofit delivers a
        // result.
        if (mCallback == null) {
            throw new NullPointerException("mCallback == null");
        }
        if (response.body() != null) {
            BaseResponse baseResponse = response.body();
            switch (baseResponse.code()) {
                case StatusCode.SUCCESS:
                    mCallback.onSuccess(response.body());
                    break;
                case StatusCode.DPSuccess:
                    mCallback.onSuccess(response.body());
                    break;
                case StatusCode.RKSuccess:
                    mCallback.onSuccess(response.body());
                    break;
                case StatusCode.TOKENTIMEOUT:
                    //token过期时不回调
                    break;

                default:
                    mCallback.onError(response.body().code(), response.body().message());
                    break;
            }
        } else {
            mCallback.onError(response.code(), response.message());
        }
    }

    @Override
    public void onFailure(@NonNull Call<T> call, @NonNull Throwable t) {
        if (mCallback == null) {
            throw new NullPointerException("mCallback == null");
        }
        t.printStackTrace();
        AppLog.e(t.toString());
        if (t instanceof ApiException) {
            mCallback.onError(((ApiException) t).getCode(), t.getMessage());
        } else {
            // Only requests whose URL contains app/process/submit report a socket timeout
            // separately, as -101; every other failure gets -1.
            if (call.request().url().url().toString().contains("app/process/submit")) {
                if (t instanceof SocketTimeoutException) {
                    //超时
                    mCallback.onError(-101, "超时");
                } else {
                    mCallback.onError(-1, "请求数据失败，请重试！");
                }
            } else {
                mCallback.onError(-1, "请求数据失败，请重试！");
            }
        }
    }
}
