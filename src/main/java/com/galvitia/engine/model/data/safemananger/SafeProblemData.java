/*
 * Holds one record's text fields, file list and staff list for moving data around, with no logic
 * of its own; Lombok generates getters, setters, toString, equals and hashCode from the fields at
 * compile time.
 */
package com.galvitia.engine.model.data.safemananger;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.Setter;
import lombok.ToString;

@Getter
@Setter
@ToString
@EqualsAndHashCode
public class SafeProblemData extends BaseBean {
    /**
     * Fields have no defaults, so any may be null until set; with Lombok's default, equality and
     * hashing cover only fields declared here, not those inherited from BaseBean.
     */
    private String id;

    private String createdTime;

    private String createdBy;

    private String companyId;

    private String description;

    private String name;

    private String projectId;

    private String remark;

    private String userName;

    private String numStr;

    private String region;

    private String stage;

    private String state;

    /**
     * Equality compares these lists element by element in order, relying on FileEntity's own
     * equals.
     */
    private List<FileEntity> fileList;

    private String type;

    private String createdByName;

    private String changeUserName;

    private List<StaffData> noChangeUsers;

    private String problemResult;

    private String itemResult;

    private String week;

    private String riqi;

    private String isFirst;

    private String abarbeitungTime;

    private String abarbeitungDescription;

    private String problemCreatBy;

    private String problemId;

    private String showBox;

    private String result;

    private String exhibitor;

    private String abarbeitung;

    private String ccNames;

    private String approvalNames;
}
