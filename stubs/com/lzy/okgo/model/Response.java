// Stand-in for OkGo's Response: the outcome of a request handed to a callback - the converted body on success,
// the exception on failure.
package com.lzy.okgo.model;

public final class Response<T> {

    private T mBody;
    private Throwable mException;
    private okhttp3.Response mRawResponse;

    public static <T> Response<T> success(T body, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.mBody = body;
        response.mRawResponse = rawResponse;
        return response;
    }

    public static <T> Response<T> error(Throwable exception, okhttp3.Response rawResponse) {
        Response<T> response = new Response<>();
        response.mException = exception;
        response.mRawResponse = rawResponse;
        return response;
    }

    public T body() {
        return mBody;
    }

    public Throwable getException() {
        return mException;
    }

    public okhttp3.Response getRawResponse() {
        return mRawResponse;
    }
}
