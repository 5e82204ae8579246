/*
 * Base RxJava observer that logs each item and turns errors into a message and a numeric code.
 * Subclasses implement the three ISubscriber methods. onNext logs the item's text and calls
 * doOnNext, and onComplete calls doOnCompleted. onError maps the exception type to a code, logs
 * the full exception, then calls doOnError.
 */
package com.galvitia.engine.helper.rxjava;

import android.util.Log;

import com.google.gson.JsonParseException;
import com.orhanobut.logger.Logger;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class BaseObserver<T> implements Observer<T>, ISubscriber<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }


    @Override
    public void onNext(T t) {
        // RxJava 2 does not emit null items, so toString can be called directly.
        String json = t.toString();
        Log.e("TAG", json);
        doOnNext(t);
    }

    @Override
    public void onError(Throwable e) {
        NetErrorException error = null;
        // Codes by exception type: unknown host 1, JSON parse failure 0, socket timeout 6, connect
        // failure 7, an existing NetErrorException or anything else -99.
        int code = -1;
        if (e != null) {
            if (e instanceof NetErrorException) {
                error = new NetErrorException(e.getMessage(), code = -99);
            } else if (e instanceof UnknownHostException) {
                error = new NetErrorException(e, code = 1);
            } else if (e instanceof JSONException || e instanceof JsonParseException) {
                error = new NetErrorException(e, code = 0);
            } else if (e instanceof SocketTimeoutException) {
                error = new NetErrorException(e, code = 6);
            } else if (e instanceof ConnectException) {
                error = new NetErrorException(e, code = 7);
            } else {
                error = new NetErrorException(e, code = -99);
            }
        }
        // The message passed on comes from the wrapping NetErrorException, while the original
        // exception's text goes only to the log.
        setError(error.getMessage(), e.toString(), code);
    }

    @Override
    public void onComplete() {
        doOnCompleted();
    }

    /**
     * 错误细节
     *
     * @param errorMsg
     * @param code
     */
    private void setError(String errorMsg, String error, int code) {
        Logger.d("Exception{ \n " + error + " \n }");
        doOnError(errorMsg, code);
    }

}
