/*
 * Callback pair for one asynchronous result: onNext receives the value and onError receives the
 * failure.
 */
package com.xy.sijiabox.api;

public interface ObserverResponseListener<T> {

    void onNext(T t);

    void onError(Throwable throwable);
}
