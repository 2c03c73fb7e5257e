/*
 * Lets callers override only onSuccess; errors are ignored by default.
 */
package com.tools.net;

/**
 * @Description: shortCut方法: 减少不必要的方法调用
 */
public abstract class SimpleApiCallback<T> implements ApiCallback<T> {

  @Override
    public void onError(int code, String errorMsg) {
    }
}
