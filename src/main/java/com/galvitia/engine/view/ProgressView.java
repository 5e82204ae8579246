/*
 * Adds to BaseView the construction-progress callbacks: monthly and grouped progress lists, task
 * lists, products, bar-chart data, details of a progress entry and of a task, and related
 * approvals.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.approval.ApprovalDetailData;
import com.galvitia.engine.model.data.progress.ProgressListData;
import com.galvitia.engine.model.data.progress.ProgressMonthData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.progress.ProgressUpData;
import com.galvitia.engine.model.entity.ConstructionProgressDetailEntity;

import java.util.List;
import java.util.Map;

public interface ProgressView extends BaseView {

    void listProgressMonth(List<ProgressMonthData> data);

    /**
     * Progress entries arrive grouped in lists keyed by strings, not as one flat list.
     */
    void listProgress(Map<String, List<ProgressListData>> data);

    /**
     * listTask and listTaskGant take the same element type, so the method name alone tells the
     * implementer which display the list is for.
     */
    void listTask(List<ProgressTaskListData> data);

    void listTaskGant(List<ProgressTaskListData> data);

    void listProduct(List<ConstructionProgressDetailEntity> data);

    /**
     * Uses the same ProgressListData type as the grouped map above, but as a single flat list.
     */
    void listProgressBarChart(List<ProgressListData> data);

    void progressDetail(ProgressUpData data);

    void progressTaskDetail(ProgressTaskListData data);

    void listApproval(List<ApprovalDetailData> data);

}
