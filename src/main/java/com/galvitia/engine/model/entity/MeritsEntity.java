/*
 * Groups one performance period, given as start, end and year-month strings, with its progress
 * entries and a staff statistics record, as a Lombok bean with generated accessors.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;

import java.util.List;

import lombok.Data;

/**
 * <b>功能描述：</b> 绩效详情
 */
@Data
public class MeritsEntity extends BaseBean {

    private String startTime;
    private String endTime;
    private String yearMonth;
    private List<ProgressData> progressList;
    private StatisticsStaffDetailData staffDetail;
}
