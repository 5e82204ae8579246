/*
 * Lombok @Data holder that carries a list of StaffData items.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.staff.StaffData;

import java.util.List;

import lombok.Data;

@Data
public class EventBusEntity extends BaseBean {
    private List<StaffData> items;
}
