/*
 * Request bean for a report on a sub-project, holding period markers, weather, work summary,
 * problems, receivers and attached files. It builds on BaseProjectReq, and Lombok's @Data
 * generates its getters, setters, equals, hashCode and toString.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.WeeklyReceiverEntity;

import java.util.List;

import lombok.Data;

@Data
public class MeritsReportReq extends BaseProjectReq {

    /**
     * All period values are plain strings, so this bean enforces no date format and no order
     * between start and end.
     */
    private String current;
    private String end;
    private String next;
    private String start;
    private String subProjectId;
    private String createdByName;
    private String createdTime;
    private String enclosure;
    private String enclosureUrl;
    private String id;
    private String num;
    private String problem;
    /**
     * May be null when no receivers are sent, because no default list is set.
     */
    private List<WeeklyReceiverEntity> receiverList;
    private String remark;
    private String revision;
    private String subProjectName;
    private String temperature;
    private String type;
    private String updatedBy;
    private String updatedTime;
    private String weather;
    private String workSummary;
    /**
     * Files can arrive both here and as the enclosure and enclosureUrl strings, and nothing in
     * this bean keeps the two in step.
     */
    private List<FileEntity> fileList;

}
