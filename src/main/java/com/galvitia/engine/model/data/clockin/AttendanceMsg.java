/*
 * Holds a clock record's reason and state, with accessors generated by Lombok's @Data.
 */
package com.galvitia.engine.model.data.clockin;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.MyApplication;

import lombok.Data;

@Data
public class AttendanceMsg extends BaseBean {
    private String createdBy;
    /**
     * Read from the application's login info whenever an instance is constructed.
     */
    private String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();
    private String id;
    private String reason;
    private String state;
    private String usersAttendanceId;
    private String clockType;
}
