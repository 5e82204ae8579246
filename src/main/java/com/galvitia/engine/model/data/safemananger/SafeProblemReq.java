/*
 * Request payload adding an id, description, region and approval, copy and file lists to
 * BaseProjectReq, with Lombok-generated accessors, toString, equals and hashCode.
 */
package com.galvitia.engine.model.data.safemananger;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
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
public class SafeProblemReq extends BaseProjectReq {
    private String id;

    private String description;


    private String region;

    /**
     * Lombok's default equality here ignores inherited BaseProjectReq fields.
     */
    private List<ApproveEntity> approvalList;

    private List<CopyerEntity> ccList;

    private List<FileEntity> fileList;
}
