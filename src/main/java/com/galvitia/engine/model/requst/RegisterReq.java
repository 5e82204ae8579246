/*
 * Registration request holding agreement, captcha, contact, account and external open-identity
 * fields; Lombok generates accessors.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class RegisterReq extends BaseBean {
    private boolean agree;
    private String captcha;
    private String contactNumber;
    private String contacts;
    private String name;
    private String password;
    private String code;
    private String openId;
    private String openName;
    private String phone;
    /**
     * Defaults to "weixin" unless a caller sets it.
     */
    private String type = "weixin";
}
