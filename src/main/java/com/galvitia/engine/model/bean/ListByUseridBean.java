/*
 * Carries one record's fields, nearly all as strings, together with a nested Commoditylist and a
 * list of strings; Lombok's @Data supplies the accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseBean;

import java.io.Serializable;
import java.util.List;

import lombok.Data;

@Data
public class ListByUseridBean extends BaseBean implements Serializable {
    private String address;
    /**
     * Amount is kept as a String, so any arithmetic on it needs parsing first.
     */
    private String amount;
    private String bank;
    private String banknumber;
    private String billinginformationid;
    private Commoditylist commodity;
    /**
     * Holds plain strings rather than beans, and stays null unless set.
     */
    private List<String> commodityUserList;
    private String companyId;
    private String createdBy;
    private String createdTime;
    private String mailbox;
    private String orderformId;
    private String phone;
    private String remark;
    private String taxnumber;
    private String title;
    private String type;
    private String updatedBy;
    private String billCreatedTime;
    private String userCreatedTime;
    private String id;
    private String actuallyAmount;
}
