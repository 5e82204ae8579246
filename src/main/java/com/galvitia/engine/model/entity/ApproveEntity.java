/*
 * Models one approval node on an expense form; the hand-written getApproveName stops Lombok
 * generating that getter, so callers get a fallback name.
 */
package com.galvitia.engine.model.entity;

import android.text.TextUtils;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * @describe 报销单的审批节点实体类
 */

@Data
public class ApproveEntity extends BaseBean {

    private String approveId;
    private String approveName;
    /**
     * A primitive int, so an unset order reads as 0.
     */
    private int approveOrder;
    private String createdBy;
    private String createdTime;
    private String expensesId;
    private String id;
    private String reason;
    /**
     * A new node starts with result "0" instead of null.
     */
    private String result="0";
    private String userId;
    private String updatedBy;
    private String updatedTime;
    private String approvalLevel;
    private String username;
    private String companyId;



    // 审批人名称为空时退回到用户名，都为空时返回空串
    public String getApproveName(){
        if(!TextUtils.isEmpty(approveName)){
            return approveName;
        }else if(!TextUtils.isEmpty(username)){
            return username;
        }
        return "";

    }


}
