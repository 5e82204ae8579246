/*
 * Plain bean whose getters, setters, equals, hashCode and toString are generated by Lombok's
 * @Data.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class YonggongData extends BaseBean
{
    private String id;

    private String type;

    private String region;

    private String createdBy;

    private String createdTime;

    /**
     * Prices, counts, days and times are all kept as text, so arithmetic or comparison needs
     * parsing first.
     */
    private String limitedPrice;

    private String unitPrice;

    private String start;

    private String end;

    private String laborerSum;

    private String laborCostsId;

    private String projectId;

    private String days;

    private String warning;
}
