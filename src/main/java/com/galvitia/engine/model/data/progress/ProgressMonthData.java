/*
 * Groups a month label with the list of ProgressUpData records for it.
 */
package com.galvitia.engine.model.data.progress;

import com.galvitia.common.base.BaseResult;

import java.util.List;

import lombok.Data;

@Data
public class ProgressMonthData extends BaseResult {
    /**
     * 月份
     */
    private String month;

    /**
     * 数据
     */
    private List<ProgressUpData> records;
}
