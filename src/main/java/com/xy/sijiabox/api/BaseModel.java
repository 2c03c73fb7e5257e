package com.xy.sijiabox.api;

import android.app.Dialog;
import android.content.Context;

import com.tools.utils.LoadingUtils;

import io.reactivex.Observable;
import io.reactivex.ObservableTransformer;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs a legacy Api request (an Observable) off the main thread and hands each result to the listener on the main
 * thread, bound to the screen's lifecycle through the given transformer. With isDialog a waiting dialog showing msg
 * stays up until the request ends; cancelling it (when cancelable) drops the request.
 */
public class BaseModel {

    @SuppressWarnings("unchecked")
    public void subscribe(Context context, Observable observable, final ObserverResponseListener listener,
                          ObservableTransformer transformer, boolean isDialog, boolean cancelable, String msg) {
        final Dialog dialog = isDialog ? LoadingUtils.getWaitingProgressDialogMatch(context, msg) : null;
        Observable source = observable.subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
        if (transformer != null) {
            source = source.compose(transformer);
        }
        source.subscribe(new Observer<Object>() {
            @Override
            public void onSubscribe(final Disposable d) {
                if (dialog != null) {
                    dialog.setCancelable(cancelable);
                    dialog.setOnCancelListener(di -> d.dispose());
                    LoadingUtils.show(dialog);
                }
            }

            @Override
            public void onNext(Object o) {
                listener.onNext(o);
            }

            @Override
            public void onError(Throwable e) {
                LoadingUtils.dismiss(dialog);
                listener.onError(e);
            }

            @Override
            public void onComplete() {
                LoadingUtils.dismiss(dialog);
            }
        });
    }
}
