// Stand-in for OkGo's CookieJarImpl: the OkHttp cookie jar that saves and sends cookies through a cookie store.
package com.lzy.okgo.cookie;

import com.lzy.okgo.cookie.store.MemoryCookieStore;

import java.util.List;

import okhttp3.Cookie;
import okhttp3.CookieJar;
import okhttp3.HttpUrl;

public class CookieJarImpl implements CookieJar {

    private final MemoryCookieStore mCookieStore;

    public CookieJarImpl(MemoryCookieStore cookieStore) {
        if (cookieStore == null) {
            throw new IllegalArgumentException("cookieStore can not be null!");
        }
        mCookieStore = cookieStore;
    }

    @Override
    public void saveFromResponse(HttpUrl url, List<Cookie> cookies) {
        mCookieStore.saveCookies(url, cookies);
    }

    @Override
    public List<Cookie> loadForRequest(HttpUrl url) {
        return mCookieStore.loadCookies(url);
    }
}
