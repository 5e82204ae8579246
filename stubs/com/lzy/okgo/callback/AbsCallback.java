// Stand-in for OkGo's AbsCallback: what a request reports to - onStart before it is sent, then onSuccess with the
// converted body or onError, all on the main thread. convertResponse turns the HTTP response into the body type.
package com.lzy.okgo.callback;

import com.lzy.okgo.model.Response;
import com.lzy.okgo.request.base.Request;

public abstract class AbsCallback<T> {

    public void onStart(Request<T, ? extends Request> request) {
    }

    public abstract void onSuccess(Response<T> response);

    public void onError(Response<T> response) {
    }

    /** Turns the HTTP response into the body; runs on the network thread. */
    public abstract T convertResponse(okhttp3.Response response) throws Throwable;
}
