/*
 * Links a beiyongjinId record to a baoxiaoId record; both money fields are Strings, so nothing
 * here checks them numerically.
 */
package com.galvitia.engine.model.entity;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * @describe 备用金抵销报销的实体类
 */

@Data
public class CashOffsetEntity extends BaseBean {

    private String id;
    private String beiyongjinId;
    private String baoxiaoId;
    private String dixiaoMoney;
    private String shengyudixiaoMoney;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String content;
    private String contentTime;
}
