/*
 * Request bean for registering a push target, pairing user identity fields with alias, topic,
 * device brand and token, with Lombok-generated accessors.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class MiPushReq extends BaseBean {

    private String alias;
    private String id;
    private String phone;
    private String topic;
    private String userAccount;
    private String userId;
    private String brand;
    private String token;

}
