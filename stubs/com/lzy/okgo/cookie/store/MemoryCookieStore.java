// Stand-in for OkGo's MemoryCookieStore: keeps cookies in memory, per host, for the life of the process; expired
// cookies are dropped when read.
package com.lzy.okgo.cookie.store;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import okhttp3.Cookie;
import okhttp3.HttpUrl;

/**
 * Unlike OkGo's MemoryCookieStore, which implements OkGo's CookieStore interface and can also
 * remove cookies, this stub has only these two methods.
 */
public class MemoryCookieStore {

    private final Map<String, List<Cookie>> mCookies = new HashMap<>();

    public synchronized void saveCookies(HttpUrl url, List<Cookie> cookies) {
        List<Cookie> stored = mCookies.get(url.host());
        if (stored == null) {
            stored = new ArrayList<>();
            mCookies.put(url.host(), stored);
        }
        for (Cookie cookie : cookies) {
            Iterator<Cookie> it = stored.iterator();
            while (it.hasNext()) {
                Cookie old = it.next();
                if (old.name().equals(cookie.name()) && old.domain().equals(cookie.domain())
                        && old.path().equals(cookie.path())) {
                    it.remove();
                }
            }
            stored.add(cookie);
        }
    }

    public synchronized List<Cookie> loadCookies(HttpUrl url) {
        List<Cookie> result = new ArrayList<>();
        List<Cookie> stored = mCookies.get(url.host());
        if (stored == null) {
            return result;
        }
        long now = System.currentTimeMillis();
        Iterator<Cookie> it = stored.iterator();
        while (it.hasNext()) {
            Cookie cookie = it.next();
            if (cookie.expiresAt() < now) {
                it.remove();
            } else if (cookie.matches(url)) {
                result.add(cookie);
            }
        }
        return result;
    }
}
