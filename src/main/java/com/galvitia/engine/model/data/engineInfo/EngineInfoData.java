/*
 * Holds an id, a name and a creation time as strings; Lombok @Data generates the accessors.
 */
package com.galvitia.engine.model.data.engineInfo;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class EngineInfoData extends BaseBean {

    private String id;
    private String name;
    private String createdTime;
}
