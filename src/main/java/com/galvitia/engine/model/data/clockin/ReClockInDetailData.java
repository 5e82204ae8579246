package com.galvitia.engine.model.data.clockin;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

@Data
public class ReClockInDetailData extends BaseBean {


    /**
     * id : string
     * userId : string
     * userName : string
     * clockTime : string
     * reason : string
     * currentApproveUser : string
     * result : string
     * createdBy : string
     * createdTime : string
     * updatedBy : string
     * updatedTime : string
     * state : string
     * clockTimeStr : string
     * approveList : []
     * ccList : []
     */

    private String id;
    private String userId;
    private String userName;
    /**
     * clockTime and clockTimeStr are separate strings; nothing here parses them or keeps them in
     * step.
     */
    private String clockTime;
    private String reason;
    private String currentApproveUser;
    private String result;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String state;
    private String clockTimeStr;
    /**
     * Both lists stay null until set; the generated getters return the field as is, with no empty
     * default.
     */
    private List<ApproveEntity> approveList;
    private List<CopyerEntity> ccList;
}
