/*
 * Holds one time string with Lombok accessors, empty rather than null until set.
 */
package com.galvitia.engine.model.entity.eventbus;

import lombok.Data;

@Data
public class EventBusTimeEntry  {
    private String time = "";

}
