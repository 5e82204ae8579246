package com.galvitia.engine.model.bean;

import com.galvitia.common.base.BaseResult;

import lombok.Data;

/**
 * Reply of the order/payer calls: data tells whether the request went through; the order fields
 * identify the order to pay.
 */
@Data
public class Ticketing extends BaseResult {

    /**
     * A Boolean wrapper, so lombok names the getter getData.
     */
    private Boolean data;
    private String id;
    private String orderformId;
    private String amount;
}
