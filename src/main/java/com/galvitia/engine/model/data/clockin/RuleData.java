package com.galvitia.engine.model.data.clockin;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * The attendance rule that applies to a clock-in: working times (HH:mm) and how clocking works.
 */
@Data
public class RuleData extends BaseBean {

    private String id;
    private String name;
    private String address;
    private String start1;
    private String end1;
    private String start2;
    private String end2;
    private int cardMode;
    private int cardType;
    private int cardNum;
}
