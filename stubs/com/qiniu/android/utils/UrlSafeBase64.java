// Stand-in for the Qiniu Android SDK's UrlSafeBase64: URL-safe Base64 (with '-' and '_') of text or bytes.
package com.qiniu.android.utils;

import android.util.Base64;

import java.nio.charset.Charset;

public final class UrlSafeBase64 {

    public static String encodeToString(String data) {
        return encodeToString(data.getBytes(Charset.forName("UTF-8")));
    }

    public static String encodeToString(byte[] data) {
        return Base64.encodeToString(data, Base64.URL_SAFE | Base64.NO_WRAP);
    }
}
