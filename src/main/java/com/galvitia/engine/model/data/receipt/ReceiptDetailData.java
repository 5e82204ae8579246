/*
 * Describes a single receipt as plain fields, with an attached file list, and Lombok @Data
 * supplies the getters, setters, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.receipt;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class ReceiptDetailData extends BaseBean {
    private String id;
    private String issuingOffice;
    private String billTime;
    private String receivingUnit;
    private String invoiceNum;
    private String type;
    /**
     * Amounts, tax rate and times are held as strings, so no numeric or date format is enforced
     * here.
     */
    private String amount;
    private String paymentAmount;
    private String content;
    private String remark;
    private String picture;
    private String pictureUrl;
    private String state;
    private String projectId;
    private String companyId;
    private String revision;
    private String createdBy;
    private String createdTime;
    private String updatedBy;
    private String updatedTime;
    private String taxRate;
    /**
     * Attached files are held as FileEntity objects.
     */
    private List<FileEntity> files;
}
