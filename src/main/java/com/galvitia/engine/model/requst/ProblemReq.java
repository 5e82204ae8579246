/*
 * Carries a problem's content and a user id, the latter empty rather than null by default.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class ProblemReq extends BaseBean {
    private String content;
    private String userId="";
}
