package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseResult;

import lombok.Data;

/**
 * Reply of the module use/trial calls (code 0 means accepted).
 */
@Data
public class USEBean extends BaseResult {

    private String data;
}
