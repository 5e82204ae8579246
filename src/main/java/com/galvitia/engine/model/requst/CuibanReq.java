/*
 * Adds an id, remind and type to BaseProjectReq, and equals and hashCode skip the inherited
 * fields.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;

import lombok.Data;
import lombok.EqualsAndHashCode;

@Data
@EqualsAndHashCode(callSuper = false)
public class CuibanReq extends BaseProjectReq {
    private String id;
    private String remind;
    private String type;
}
