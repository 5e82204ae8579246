/*
 * Holds a list of document ids and one parent id as a Lombok bean.
 */
package com.galvitia.engine.model.data.clouddocument;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

@Data
public class CloudRestoreData extends BaseBean {

    private List<String> docIds;
    private String parentId;
}
