package com.galvitia.engine.model.data.clockin;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class OverLeaveWorkData extends BaseBean {


    /**
     * id : string
     * start : string
     * end : string
     * duration : 0
     * reason : string
     * currentApproveUser : string
     * result : string
     * companyId : string
     * checkMethod : string
     * revision : 0
     * createdBy : string
     * createdTime : string
     * updatedBy : string
     * updatedTime : string
     * approvalList : string
     * ccList : string
     * typeName : string
     * createdByName : string
     * content : string
     */

    private String id;
    private String start;
    private String end;
    /**
     * A double, so fractional durations are kept; the 0 in the sample above does not limit it to
     * whole numbers.
     */
    private double duration;
    private String reason;
    private String currentApproveUser;
    private String result;
    private String companyId;
    private String checkMethod;
    private int revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    /**
     * Held as single strings, unlike the typed lists in ReClockInDetailData, so splitting them is
     * left to the caller.
     */
    private String approvalList;
    private String ccList;
    private String typeName;
    private String createdByName;
    private String content;
}
