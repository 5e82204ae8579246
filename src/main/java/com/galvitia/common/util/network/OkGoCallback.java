/*
 * Turns OkGo string responses into typed results for callers, who subclass this and implement
 * netError and onResult. Failures are mapped to a NetErrorException with a numeric code, and only
 * its message reaches netError. On success the body is parsed with GsonUtil, either into an
 * explicitly supplied Type or into the class found reflectively from the subclass's type argument.
 * Any parse failure becomes a null result rather than an error.
 */
package com.galvitia.common.util.network;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.helper.rxjava.NetErrorException;
import com.google.gson.JsonParseException;
import com.lzy.okgo.callback.StringCallback;
import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;
import com.orhanobut.logger.Logger;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

import org.json.JSONException;

public abstract class OkGoCallback<T extends BaseResult> extends StringCallback {

    /**
     * When non-null this takes precedence over the reflective lookup, which is useful for
     * parameterized result types that a Class cannot express.
     */
    private Type typeOfT;

    public OkGoCallback(Type type){
        this.typeOfT = type;
    }

    public OkGoCallback(){

    }

    @Override
    public void onStart(Request<String, ? extends Request> request) {

    }

    /**
     * 请求错误
     */
    @Override
    public void onError(Response<String> response) {
        // Codes come from the exception's class: unknown host 1, JSON or Gson parse error 0,
        // socket timeout 6, connect refusal 7, and anything else -99.
        Throwable throwable = response.getException();
        NetErrorException netErrorException = null;
        if (throwable != null) {
            if (throwable instanceof NetErrorException) {
                // An existing NetErrorException is rebuilt from its message alone, so its original
                // code is replaced by -99.
                netErrorException = new NetErrorException(throwable.getMessage(), -99);
            } else if (throwable instanceof UnknownHostException) {
                netErrorException = new NetErrorException(throwable, 1);
            } else if (throwable instanceof JSONException
                    || throwable instanceof JsonParseException) {
                netErrorException = new NetErrorException(throwable, 0);
            } else if (throwable instanceof SocketTimeoutException) {
                netErrorException = new NetErrorException(throwable, 6);
            } else if (throwable instanceof ConnectException) {
                netErrorException = new NetErrorException(throwable, 7);
            } else {
                netErrorException = new NetErrorException(throwable, -99);
            }
        }
        netError(netErrorException.getMessage());
    }

    public abstract void netError(final String msg);

    @Override
    public void onSuccess(Response<String> response) {

        T t;
        try {
            Logger.d(response.body());
            if(typeOfT != null){
                t = GsonUtil.fromJson(response.body(), typeOfT);
            }else {
                // Reads T from the generic superclass, so this only works when a subclass, often
                // anonymous, names a concrete class such as new OkGoCallback<LoginResult>(){}. It
                // does not work when the class is raw or T is left as a variable.
                Class<T> claz = (Class<T>) ((ParameterizedType) getClass().getGenericSuperclass()).getActualTypeArguments()[0];
                t = GsonUtil.fromJson(response.body(), claz);
            }
        } catch (Exception e) {
            e.printStackTrace();
            Logger.d(e.toString());
            // Any exception in this block, including a failed reflective cast, ends here, so
            // onResult still runs exactly once.
            t = null;
        }
        onResult(t);

    }

    /**
     * 把解析后的数据给调用的方法
     * @param result 解析结果，解析失败时为 null
     */
    public abstract void onResult(T result);

}
