// Stand-in for OkGo's HttpLoggingInterceptor: an OkHttp interceptor that logs each request and response to
// java.util.logging under the given tag: BASIC their lines only, BODY their headers and text bodies too (binary
// bodies only by size).
package com.lzy.okgo.interceptor;

import java.io.IOException;
import java.nio.charset.Charset;
import java.util.concurrent.TimeUnit;
import java.util.logging.Logger;

import okhttp3.Interceptor;
import okhttp3.MediaType;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;
import okhttp3.ResponseBody;
import okio.Buffer;

public class HttpLoggingInterceptor implements Interceptor {

    /**
     * This stub has only BASIC and BODY, while OkGo's Level also has NONE and HEADERS, so there is
     * no level that logs headers without bodies.
     */
    public enum Level {
        BASIC, BODY
    }

    private static final Charset UTF8 = Charset.forName("UTF-8");
    private static final long MAX_LOGGED_BODY = 1024 * 1024;

    private final Logger mLogger;
    private Level mPrintLevel;
    private java.util.logging.Level mColorLevel = java.util.logging.Level.INFO;

    public HttpLoggingInterceptor(String tag) {
        mLogger = Logger.getLogger(tag);
    }

    public void setPrintLevel(Level level) {
        mPrintLevel = level;
    }

    public void setColorLevel(java.util.logging.Level level) {
        mColorLevel = level;
    }

    private void log(String message) {
        mLogger.log(mColorLevel, message);
    }

    @Override
    public Response intercept(Chain chain) throws IOException {
        Request request = chain.request();
        // The print level starts as null, and null turns logging off here; OkGo's interceptor uses
        // Level.NONE for this.
        if (mPrintLevel == null) {
            return chain.proceed(request);
        }
        log("--> " + request.method() + ' ' + request.url());
        boolean all = mPrintLevel == Level.BODY;
        if (!all) {
            Response response = chain.proceed(request);
            log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url());
            return response;
        }
        log(request.headers().toString());
        RequestBody body = request.body();
        if (body != null) {
            if (isText(body.contentType())) {
                Buffer buffer = new Buffer();
                body.writeTo(buffer);
                log(buffer.readString(charset(body.contentType())));
            } else {
                log("(" + body.contentType() + " body, " + body.contentLength() + " bytes)");
            }
        }
        log("--> END " + request.method());

        long start = System.nanoTime();
        Response response;
        try {
            response = chain.proceed(request);
        } catch (IOException e) {
            log("<-- HTTP FAILED: " + e);
            throw e;
        }
        long tookMs = TimeUnit.NANOSECONDS.toMillis(System.nanoTime() - start);
        log("<-- " + response.code() + ' ' + response.message() + ' ' + response.request().url() + " (" + tookMs + "ms)");
        log(response.headers().toString());
        ResponseBody responseBody = response.body();
        if (responseBody != null && isText(responseBody.contentType())) {
            log(response.peekBody(MAX_LOGGED_BODY).string());
        } else if (responseBody != null) {
            log("(" + responseBody.contentType() + " body, " + responseBody.contentLength() + " bytes)");
        }
        log("<-- END HTTP");
        return response;
    }

    private static boolean isText(MediaType type) {
        if (type == null) {
            return false;
        }
        String subtype = type.subtype().toLowerCase();
        return "text".equals(type.type()) || subtype.contains("json") || subtype.contains("xml")
                || subtype.contains("x-www-form-urlencoded") || subtype.contains("plain") || subtype.contains("html");
    }

    private static Charset charset(MediaType type) {
        Charset charset = type == null ? null : type.charset(UTF8);
        return charset == null ? UTF8 : charset;
    }
}
