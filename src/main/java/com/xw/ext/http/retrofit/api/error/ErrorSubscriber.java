package com.xw.ext.http.retrofit.api.error;

import rx.Subscriber;

/**
 * Hands every failure to onError(ApiException), converting it first if needed.
 */
public abstract class ErrorSubscriber<T> extends Subscriber<T> {

    @Override
    public void onError(Throwable e) {
        onError(ApiOnErrorFunc.toApiException(e));
    }

    protected abstract void onError(ApiException e);
}
