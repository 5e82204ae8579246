package com.galvitia.common.model;

import com.galvitia.common.base.BaseResult;

/**
 * Reply whose data is one object (a bean, a page of records, a String, a Boolean...).
 */
public class BaseDataBean<T> extends BaseResult {

    private T data;

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseDataBean{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
