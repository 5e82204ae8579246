/*
 * Holds one comment as a Lombok @Data bean extending BaseReq, which generates accessors, equals,
 * hashCode and toString; receivedUsers holds plain strings while signUsers holds StaffData
 * objects.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.engine.model.BaseReq;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.List;

import lombok.Data;

@Data
public class CommentEntity extends BaseReq {
    private String content;
    private String id;
    private String recordId;
    private String recordType;
    private String createdTime;
    private String userName;
    private String subType;
    private String commentTime;
    private List<String> receivedUsers;
    private List<StaffData> signUsers;

}
