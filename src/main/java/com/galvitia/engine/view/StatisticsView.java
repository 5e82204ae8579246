/*
 * Callback contract for staff statistics, delivering lists of StatisticsStaffDetailData,
 * ClockInData and StaffTrailData.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.statistics.StaffTrailData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;

import java.util.List;

public interface StatisticsView extends BaseView {

    void listStaffStaiics(List<StatisticsStaffDetailData> list);

    void staffMouthStaiics(List<ClockInData> list);

    /**
     * Takes the same data type as listStaffStaiics, but as a single object instead of a list.
     */
    void staffStaiics(StatisticsStaffDetailData data);

    void staffTrail(List<StaffTrailData> list);
}
