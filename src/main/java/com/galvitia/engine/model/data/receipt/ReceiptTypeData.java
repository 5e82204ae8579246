/*
 * Pairs a receipt type id with its name; the all-args constructor takes them in that order.
 */
package com.galvitia.engine.model.data.receipt;

import com.galvitia.common.base.BaseBean;

import lombok.AllArgsConstructor;
import lombok.Data;
import lombok.NoArgsConstructor;

@Data
@NoArgsConstructor
@AllArgsConstructor
public class ReceiptTypeData extends BaseBean {
    private String id;
    private String name;
}
