/*
 * Gathers one expense detail into string fields plus nested approval, copy, file, cash-offset and
 * dictionary entries. Lombok @Data generates every accessor, and the list fields start null, so
 * callers must check them before iterating.
 */
package com.galvitia.engine.model.data.expensess;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CashOffsetEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class ExpensessDetailData extends BaseBean {

    /**
     * The amount is kept as a String, so any arithmetic needs parsing first.
     */
    private String amount;
    private ApproveEntity approve;
    private String category;
    private String createdBy;
    private String createdTime;
    private String currentApproveUser;
    private String detailed;
    private String enclosure;
    private String enclosureUrl;
    private String expensesApproveId;
    private String id;
    private String projectId;
    private String projectName;
    private String reason;
    private String result;
    private String type;
    /**
     * This is the only field with a default, so a new instance returns an empty string here rather
     * than null.
     */
    private String confirm = "";
    private String state;
    private String updatedBy;
    private String updatedTime;
    private String username;
    private List<ApproveEntity> approveList;
    private List<CopyerEntity> ccList;
    private List<FileEntity> files;
    private List<FileEntity> payFiles;
    private List<CashOffsetEntity> dixiaoList;
    private List<DictionaryData> itemList;

}
