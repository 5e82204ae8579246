/*
 * Six string fields with Lombok-generated accessors, equals, hashCode and toString; nothing is
 * validated.
 */
package com.galvitia.engine.model.data.engineInfo;

import lombok.Data;

@Data
public class IndustryData {

    private String id;
    private String name;
    private String value;
    private String type;
    private String createdTime;
    private String url;

}
