// Stand-in for the Qiniu Android SDK's ResponseInfo (the served qiniu-android-sdk versions lack the API the app
// calls): the outcome of an upload - HTTP status (or a negative code when no answer came back) and error text.
package com.qiniu.android.http;

public final class ResponseInfo {

    /** The upload was cancelled through its cancellation signal. */
    public static final int Cancelled = -2;
    /** No answer: the upload could not be sent or failed on the way. */
    public static final int NetworkError = -1;

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
