/*
 * Four string settings added to BaseResult, with Lombok-generated accessors.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseResult;

import lombok.Data;

/**
 * By default, the generated equals and hashCode ignore inherited BaseResult fields.
 */
@Data
public class AppconfigsData extends BaseResult {
    private String name;
    private String type;
    private String url;
    private String value;

}
