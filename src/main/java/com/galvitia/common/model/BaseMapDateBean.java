package com.galvitia.common.model;

import com.galvitia.common.base.BaseResult;

import java.util.HashMap;

/**
 * Reply whose data maps a key (e.g. a month) to one object.
 */
public class BaseMapDateBean<T> extends BaseResult {

    private HashMap<String, T> data;

    public HashMap<String, T> getData() {
        return data;
    }

    public void setData(HashMap<String, T> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseMapDateBean{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
