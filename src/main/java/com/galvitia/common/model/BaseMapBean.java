package com.galvitia.common.model;

import com.galvitia.common.base.BaseResult;

import java.util.List;
import java.util.Map;

/**
 * Reply whose data is a map of named lists (e.g. menu groups by name).
 */
public class BaseMapBean<T> extends BaseResult {

    private Map<String, List<T>> data;

    public Map<String, List<T>> getData() {
        return data;
    }

    public void setData(Map<String, List<T>> data) {
        this.data = data;
    }

    @Override
    public String toString() {
        return "BaseMapBean{" +
                "code=" + getCode() +
                ", msg='" + getMsg() + '\'' +
                ", data=" + data +
                '}';
    }
}
