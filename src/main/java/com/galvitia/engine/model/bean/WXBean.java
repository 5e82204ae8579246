/*
 * Pairs an int status with a Body object through plain accessors; status starts at 0 and body at
 * null.
 */
package com.galvitia.engine.model.bean;

public class WXBean {
    private int httpStatus;
    private Body body;

    public void setHttpStatus(int httpStatus) {
        this.httpStatus = httpStatus;
    }

    public int getHttpStatus() {
        return httpStatus;
    }

    public void setBody(Body body) {
        this.body = body;
    }

    public Body getBody() {
        return body;
    }

}
