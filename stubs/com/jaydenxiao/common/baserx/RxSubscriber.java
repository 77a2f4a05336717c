// Stand-in for an outside library (com.jaydenxiao.common MVP base) that no registry serves for this API; written from its callers.
package com.jaydenxiao.common.baserx;

import android.content.Context;

import java.io.IOException;

import rx.Subscriber;

/** Subscriber that hands results to _onNext and a readable message to _onError. */
public abstract class RxSubscriber<T> extends Subscriber<T> {
    protected Context mContext;
    protected boolean showDialog;

    public RxSubscriber(Context context, boolean showDialog) {
        this.mContext = context;
        this.showDialog = showDialog;
    }

    @Override
    public void onCompleted() {
    }

    @Override
    public void onNext(T t) {
        _onNext(t);
    }

    @Override
    public void onError(Throwable e) {
        String msg;
        if (e instanceof IOException) {
            msg = "网络不可用";
        } else if (e.getMessage() != null && e.getMessage().length() > 0) {
            msg = e.getMessage();
        } else {
            msg = "请求失败";
        }
        _onError(msg);
    }

    protected abstract void _onNext(T t);

    protected abstract void _onError(String message);
}
