/*
 * Gives two string helpers for document uploads: a hex SHA-1 of some text, and a readable transfer
 * rate from a byte count and elapsed milliseconds.
 */
package com.galvitia.common.util;

import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Locale;

/**
 * Helpers of the cloud document uploads.
 */
public class CloudFileTools {

    private CloudFileTools() {
    }

    /**
     * Lower-case hex SHA-1 of the UTF-8 bytes of text.
     */
    public static String sha1(String text) throws NoSuchAlgorithmException, UnsupportedEncodingException {
        MessageDigest digest = MessageDigest.getInstance("SHA-1");
        byte[] hash = digest.digest(text.getBytes("UTF-8"));
        StringBuilder sb = new StringBuilder(hash.length * 2);
        for (byte b : hash) {
            // Masking with 0xff turns a negative byte into 0..255, so byte -1 prints as ff.
            sb.append(String.format(Locale.US, "%02x", b & 0xff));
        }
        return sb.toString();
    }

    /**
     * Transfer speed of bytes sent in timeMs, e.g. "512 B/s", "1.50 KB/s", "2.25 MB/s".
     */
    public static String formatSpeed(long bytes, long timeMs) {
        // Guards the division below against zero or negative durations.
        if (timeMs <= 0) {
            return "0 B/s";
        }
        // Example: 3072 bytes in 2000 ms gives 1536.0 per second, which lands in the KB branch as
        // 1.50 KB/s.
        double perSecond = bytes * 1000.0 / timeMs;
        if (perSecond < 1024) {
            return String.format(Locale.US, "%d B/s", (long) perSecond);
        } else if (perSecond < 1024 * 1024) {
            return String.format(Locale.US, "%.2f KB/s", perSecond / 1024);
        } else {
            return String.format(Locale.US, "%.2f MB/s", perSecond / (1024 * 1024));
        }
    }
}
