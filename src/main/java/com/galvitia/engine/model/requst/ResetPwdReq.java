/*
 * Password-reset request pairing a phone and captcha with the new password entered twice.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class ResetPwdReq extends BaseBean {
    private String phone;
    private String password;
    private String captcha;
    private String repassword;
}
