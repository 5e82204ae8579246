/*
 * Holds one temporary-workers request as received: its type and project, the location as both
 * codes and display names, the reason and remark, who created it and when, and the worker lines
 * and files attached to it.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * A temporary-workers (临时工用工) request as the server returns it; mirrors DayLaborerHeadApplyReq.
 */
@Data
public class DayLaborerHeadApplyData extends BaseBean {

    private String id;
    private String type;
    private String projectId;
    private String province;
    private String provinceName;
    private String city;
    private String cityName;
    private String reason;
    private String remark;
    private String createdBy;
    private String createdTime;
    private List<YonggongData> dayLaborerItems;
    private List<FileEntity> files;
}
