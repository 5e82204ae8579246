package com.galvitia.common.util;

import android.util.Base64;

/**
 * Base64 without line breaks, for the RSA keys and signatures.
 */
public class Base64Utils {

    private Base64Utils() {
    }

    public static String encode(byte[] data) {
        return Base64.encodeToString(data, Base64.NO_WRAP);
    }

    /**
     * Accepts text with or without line breaks.
     */
    public static byte[] decode(String text) {
        return Base64.decode(text, Base64.DEFAULT);
    }
}
