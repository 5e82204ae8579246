/*
 * Holds four time strings and a check count; each starts empty, not null.
 */
package com.galvitia.engine.model.data;

import lombok.Data;

@Data
public class RuleTimeData {
    private String start1 = "";
    private String start2 = "";
    private String end1 = "";
    private String end2 = "";
    private String checkCount = "";

    public RuleTimeData() {
    }
}
