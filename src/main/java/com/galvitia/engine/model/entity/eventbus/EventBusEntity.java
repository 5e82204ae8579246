/*
 * Lombok data holder on BaseBean with one update flag, true unless the one-argument constructor
 * overrides it.
 */
package com.galvitia.engine.model.entity.eventbus;

import com.galvitia.common.base.BaseBean;

import lombok.Data;
import lombok.Setter;

@Data
public class EventBusEntity extends BaseBean {
    /**
     * Lombok names the accessors isUpdate() and setUpdate() because the field already begins with
     * "is".
     */
    @Setter
    private boolean isUpdate = true;
    public EventBusEntity() {

    }
    public EventBusEntity(boolean isUpdate) {
        this.isUpdate = isUpdate;
    }

}
