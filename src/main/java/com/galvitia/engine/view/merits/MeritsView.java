/*
 * Callback contract combining staff statistics with project progress and weekly data; its first
 * two methods match signatures declared in StatisticsView.
 */
package com.galvitia.engine.view.merits;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.clockin.ClockInData;
import com.galvitia.engine.model.data.project.ProgressData;
import com.galvitia.engine.model.data.report.WeeklyData;
import com.galvitia.engine.model.data.statistics.StatisticsStaffDetailData;

import java.util.List;

public interface MeritsView extends BaseView {
    void staffMouthStaiics(List<ClockInData> list);

    void staffStaiics(StatisticsStaffDetailData data);

    void listProgressData(List<ProgressData> result);

    /**
     * Takes the same WeeklyData type as weeklysData; the two differ only by name.
     */
    void weeklysReadList(WeeklyData result);

    void weeklysData(WeeklyData result);
}
