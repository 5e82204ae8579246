/*
 * Plain holder for a stored file's metadata; Lombok's @Data generates its accessors, equals,
 * hashCode and toString.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class FileBean extends BaseBean {
    private String id;
    private String name;
    private String url;
    private String type;
    private String subType;
    private String serviceId;
    private String createdTime;
    private String createdBy;
}
