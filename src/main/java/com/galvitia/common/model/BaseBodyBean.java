/*
 * Serializable response bean that adds a generic list body to the fields inherited from
 * BaseResult.
 */
package com.galvitia.common.model;

import com.galvitia.common.base.BaseResult;

import java.io.Serializable;
import java.util.List;

public class BaseBodyBean<T> extends BaseResult implements Serializable {

    /**
     * body : []
     */

    private List<T> body;

    public List<T> getBody() {
        return body;
    }

    /**
     * Keeps the given list reference as the body, and null is accepted.
     */
    public void setBody(List<T> data) {
        body = data;
    }

    @Override
    public String toString() {
        return "BaseBodyBean{" +
                "body=" + body +
                '}';
    }
}
