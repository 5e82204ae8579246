/*
 * Request for a re-clock-in with its time and reason, plus approver and copy-recipient lists;
 * Lombok generates the accessors for every field.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

@Data
public class ReClockInReq extends BaseReq {

    private String id;
    private String clockTime;
    private String reason;

    private List<ApproveEntity> approveList;
    private List<CopyerEntity> ccList;
}
