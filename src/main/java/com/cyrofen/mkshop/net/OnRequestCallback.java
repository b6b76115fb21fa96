/*
 * Turns each ResponseModel stream into four callbacks: onResponse for code "0", onFailed for other
 * codes or a ServerException, onException for any other error, and onFinish on completion.
 */
package com.cyrofen.mkshop.net;

import com.cyrofen.mkshop.exception.ServerException;
import com.cyrofen.mkshop.model.ResponseModel;

import rx.Subscriber;

public abstract class OnRequestCallback<T> extends Subscriber<ResponseModel<T>> {


    /**
     * Rx ends a stream with either onCompleted or onError, not both, so onFinish is not called
     * after an error.
     */
    @Override
    public void onCompleted() {
        onFinish();
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ServerException) {
            onFailed(((ServerException) e).getCode(), e.getMessage());
        } else {
            // If onException itself throws, it is called once more with that exception's message;
            // a second throw is not caught.
            try {
                onException(e.getMessage());
            } catch (Exception e1) {
                onException(e1.getMessage());
            }
        }
    }

    @Override
    public void onNext(ResponseModel<T> responseModel) {
        // code is compared as a string, so only "0" counts as success, and data is passed on as it
        // is, null included.
        if (responseModel.code.equals("0")) {
            onResponse(responseModel.data);
        } else {
            onFailed(responseModel.code, responseModel.message);
        }
    }

    protected abstract void onFailed( String code, String message);

    protected abstract void onException(String message);

    protected abstract void onFinish();

    protected abstract void onResponse(T result);

}
