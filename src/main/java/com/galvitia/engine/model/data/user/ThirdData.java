/*
 * Holds one user's external login account record; Lombok's @Data generates its getters, setters,
 * equals and hashCode.
 */
package com.galvitia.engine.model.data.user;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * @description 用户登录账号的data bean
 */
@Data
public class ThirdData extends BaseBean {
    private String userId;

    private String type;

    private String openName;

    private String openId;
}
