/*
 * One clock-in record as a Lombok data holder, plus a label lookup for its numeric clock type.
 */
package com.galvitia.engine.model.entity.clockin;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class ClockInItemEntity extends BaseBean {
    private String clockInTime;
    private String ruleClockTime;
    private String place;
    private String normal;
    private int clockIn;
    private String workDay;
    private String clockInType;
    private String clockPhoto;
    private int clockType;
    private String reason;
    private String inTheCard;

    /**
     * Types 0 and 2 yield the start-of-work label, 1 and 3 the off-work label, and any other value
     * an empty string.
     */
    public String clockTypeText(){
        switch (clockType){
            case 0:
            case 2:
                return "上班时间";
            case 1:
            case 3:
                return "下班时间";
            default:
                return "";

        }
    }
}
