/*
 * Carries a reply whose payload is a list, with code and msg coming from BaseResult and shown by
 * toString.
 */
package com.galvitia.common.model;

import com.galvitia.common.base.BaseResult;

import java.util.List;

/**
 * Reply whose data is a list.
 */
public class BaseArrayBean<T> extends BaseResult {

    /**
     * Null until set; no empty list is put in its place.
     */
    private List<T> data;

    public List<T> getData() {
        return data;
    }

    public void setData(List<T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseArrayBean{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
