package com.galvitia.engine.model.data.report;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * @Description 月报详情
 **/
@Data
public class ReportMonthData extends BaseBean {

    /**
     * 用户名
     */
    private String userName;

    /**
     * 周开始时间
     */
    private String start;

    /**
     * 用户id
     */
    private String userId;

    /**
     * 工作周报详情
     */
    private List<WeeklyData> weekList;

}
