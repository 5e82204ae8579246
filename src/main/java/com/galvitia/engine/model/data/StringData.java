/*
 * Wraps a single string payload in a BaseResult subtype.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseResult;

import lombok.Data;

@Data
public class StringData extends BaseResult {
    private String data;

    public StringData() {
    }
}
