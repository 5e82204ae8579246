// Stand-in for OkGo's GetRequest: a GET of a url (used for downloads).
package com.lzy.okgo.request;

import com.lzy.okgo.request.base.Request;

public class GetRequest<T> extends Request<T, GetRequest<T>> {

    public GetRequest(String url) {
        super(url);
    }

    @Override
    public okhttp3.Request generateRequest() {
        return new okhttp3.Request.Builder()
                .url(url)
                .headers(buildHeaders())
                .get()
                .build();
    }
}
