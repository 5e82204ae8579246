/*
 * Wraps a failed request as a checked exception carrying an error type. getMessage turns that type
 * into text for the user unless a non-empty message was given; for example, type 6 with no message
 * gives the timeout text.
 */
package com.galvitia.engine.helper.rxjava;

/**
 * 网络请求错误：code 说明错误类别，getMessage 给出提示文字
 */
public class NetErrorException extends Exception {

    /**
     * 数据解析错误
     */
    private static final int PARSE_ERROR = 0;
    /**
     * 无法解析主机（无网络）
     */
    private static final int NO_NET = 1;
    /**
     * 连接超时
     */
    private static final int TIME_OUT = 6;
    /**
     * 连接失败
     */
    private static final int CONNECT_ERROR = 7;
    /**
     * 其他错误
     */
    private static final int OTHER = -99;

    /**
     * Types outside the named constants, such as 2 to 5 or -99, get the generic network text from
     * the default branch.
     */
    private final int errorType;

    private String message;

    /**
     * The cause's own message is not stored here, so getMessage falls back to the text for the
     * error type.
     */
    public NetErrorException(Throwable cause, int errorType) {
        super(cause);
        this.errorType = errorType;
    }

    public NetErrorException(String message, int errorType) {
        super(message);
        this.message = message;
        this.errorType = errorType;
    }

    /**
     * A message given to the constructor wins; otherwise the text follows the error type.
     */
    @Override
    public String getMessage() {
        // An empty message counts as missing, just like null.
        if (message != null && message.length() > 0) {
            return message;
        }
        switch (errorType) {
            case PARSE_ERROR:
                return "数据解析异常";
            case NO_NET:
                return "没有连接网络，请连接wifi或打开数据流量";
            case TIME_OUT:
                return "网络连接超时，请稍后重试";
            case CONNECT_ERROR:
                return "网络连接失败，请稍后重试";
            default:
                return "网络异常，请稍后重试";
        }
    }
}
