/*
 * Holds one day's four punch slots, morning and afternoon start and end, each as a String value
 * paired with a boolean that defaults to false. Getters come from field-level @Getter and setters
 * are hand-written; equals and hashCode skip BaseBean state because callSuper is false.
 */
package com.galvitia.engine.model.data.statistics;

import com.galvitia.common.base.BaseBean;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 日期状态
 *
 */
@ToString
@EqualsAndHashCode(callSuper = false)
public class StatisticsStateData extends BaseBean {

    /**
     * 上午开始
     */
    @Getter
    private String start1 = "0";
    /**
     * 是否正常
     */
    @Getter
    private boolean start1Normal;
    /**
     * 下午开始
     */
    @Getter
    private String start2;
    /**
     * 是否正常
     */
    @Getter
    private boolean start2Norma;
    /**
     * 上午结束
     */
    @Getter
    private String end1;
    /**
     * 是否正常
     */
    @Getter
    private boolean end1Normal;
    /**
     * 下午结束
     */
    @Getter
    private String end2 = "2";

    /**
     * 是否正常
     */
    @Getter
    private boolean end2Normal;

    public void setEnd1(String end1) {
        this.end1 = end1;
    }

    public void setEnd1Normal(boolean end1Normal) {
        this.end1Normal = end1Normal;
    }

    /**
     * end2 starts as "2", so until this runs getEnd2 returns that rather than null.
     */
    public void setEnd2(String end2) {
        this.end2 = end2;
    }

    public void setEnd2Normal(boolean end2Normal) {
        this.end2Normal = end2Normal;
    }

    /**
     * start1 starts as "0"; start2 and end1 stay null until set.
     */
    public void setStart1(String start1) {
        this.start1 = start1;
    }

    public void setStart1Normal(boolean start1Normal) {
        this.start1Normal = start1Normal;
    }

    public void setStart2(String start2) {
        this.start2 = start2;
    }

    /**
     * The bean property is named start2Norma, with getter isStart2Norma, so reflection or JSON
     * mapping sees that name rather than start2Normal.
     */
    public void setStart2Norma(boolean start2Norma) {
        this.start2Norma = start2Norma;
    }
}
