/*
 * Callback contract for receiving report results as lists of three different row types.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.report.ReportData;
import com.galvitia.engine.model.data.report.ReportDetailData;
import com.galvitia.engine.model.data.report.ReportMonthData;

import java.util.List;

public interface ReportView extends BaseView {

    void listReport(List<ReportDetailData> list);

    void listReportMonth(List<ReportMonthData> list);

    /**
     * Takes ReportData, not ReportDetailData, so it is a separate delivery from listReport.
     */
    void listReport1(List<ReportData> list);

}
