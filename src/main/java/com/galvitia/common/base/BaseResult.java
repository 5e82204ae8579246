package com.galvitia.common.base;

/**
 * Envelope of every server reply: code 0 means success, any other code carries the reason in msg.
 * It is a BaseBean, so replies can also be list rows and intent extras.
 */
public class BaseResult extends BaseBean {

    private int code;

    private String msg;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    @Override
    public String toString() {
        return "BaseResult{" +
                "code=" + code +
                ", msg='" + msg + '\'' +
                '}';
    }
}
