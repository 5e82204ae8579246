package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * A dictionary entry (payment method, payment/expense type, ...) with the amount and count a
 * form attaches to it.
 */
@Data
public class DictionaryData extends BaseBean {

    private String id;
    private String name;
    private String category;
    private String amount;
    private String count;
}
