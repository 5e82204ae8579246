/*
 * Wraps a list of StaffGroupData records, with accessors generated by Lombok's @Data.
 */
package com.galvitia.engine.model.data.clockin;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.staff.StaffGroupData;

import java.util.List;

import lombok.Data;

@Data
public class AttentRuleData extends BaseBean {
    private List<StaffGroupData> records;
}
