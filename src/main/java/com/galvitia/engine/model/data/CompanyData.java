package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * The company a project or a login project belongs to.
 */
@Data
public class CompanyData extends BaseBean {

    private String id;
    private String name;
}
