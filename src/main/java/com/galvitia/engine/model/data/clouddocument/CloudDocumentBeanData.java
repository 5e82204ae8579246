/*
 * Mutable bean for a single document entry; Lombok's @Data builds its accessors, toString, equals
 * and hashCode, and equals/hashCode compare only these fields, not BaseBean's.
 */
package com.galvitia.engine.model.data.clouddocument;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

@Data
public class CloudDocumentBeanData extends BaseBean {

    private boolean allowDownload;
    private String companyId;
    private String createdBy;
    private String createdTime;
    private String endTime;
    /**
     * Held as an int, so sizes above Integer.MAX_VALUE cannot be stored.
     */
    private int fileSize;
    private String fileType;
    private String id;
    private String name;
    private String parentId;
    private String type;
    private String url;
    private String privateUrl;
    private String updatedBy;
    private String updatedTime;
    private boolean sys;
    private String userIds;
}
