/*
 * Pairs two integer counts with one nested page of document records.
 */
package com.galvitia.engine.model.data.clouddocument;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CloudDocumentHomeData extends BaseBean {

    private int total;
    private int used;
    private CloudDocumentListData pageData;
}
