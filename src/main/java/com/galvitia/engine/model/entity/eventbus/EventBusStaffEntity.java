/*
 * Adds a type code, a count, a staff list and three dictionary lists to the update-flag holder,
 * all through Lombok accessors.
 */
package com.galvitia.engine.model.entity.eventbus;

import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.List;

import lombok.Data;

@Data
public class EventBusStaffEntity extends EventBusEntity {
    /**
     * The lists start null until set.
     */
    private int type = 0;
    private int detailCount;
    private List<StaffData> items;
    private List<DictionaryData> typePaymentList;
    private List<DictionaryData> typeExpensesList;
    private List<DictionaryData> yinzhangList;
}
