/*
 * Carbon-copy recipient of an expense, tied to the logged-in company, whose display name falls
 * back from ccName to username.
 */
package com.galvitia.engine.model.entity;

import android.text.TextUtils;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.MyApplication;

import lombok.Data;

/**
 * 抄送人
 */
@Data
public class CopyerEntity extends BaseBean {
    private String ccId;
    private String ccName;
    private String createdTime;
    private String expensesId;
    private String id;
    private String updatedBy;
    private String updatedTime;
    private String username;
    /**
     * Set from the current login each time an instance is created, so login info must exist first.
     */
    private String companyId = MyApplication.getApplication().getLoginInfo().getCompanyId();


    public String getCcName() {

        if (!TextUtils.isEmpty(ccName)) {
           return  ccName;
        }

        if (!TextUtils.isEmpty(username)) {
            return username;
        }

        // Returns an empty string, not null, when both names are empty.
        return "";
    }
}
