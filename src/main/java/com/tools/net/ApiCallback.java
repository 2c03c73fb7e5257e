package com.tools.net;

/**
 * @Description: Api请求结果返回接口
 */
public interface ApiCallback<T> {
    /**
     * 请求失败
     *
     * @param code     错误码
     * @param errorMsg 错误信息
     */
    void onError(int code, String errorMsg);

    /**
     * 请求成功
     *
     * @param data 返回数据
     */
    void onSuccess(T data);
}
