/*
 * Callback contract delivering a single StatisticsDayData and a single ClockInData, each as one
 * object and not as a list.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StatisticsDayData;

public interface StaffClockView extends BaseView {

    void staffDayStatistics(StatisticsDayData data);

    void getClockInDetail(ClockInData data);

}
