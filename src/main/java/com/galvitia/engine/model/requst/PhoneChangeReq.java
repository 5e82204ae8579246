/*
 * Carries a new phone number plus the password and validation code that go with it.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseReq;

import lombok.Data;

@Data
public class PhoneChangeReq extends BaseReq {
    private String newPhone;
    private String password;
    private String validCode;

}
