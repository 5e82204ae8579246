package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseReq;
import com.galvitia.engine.model.data.YonggongData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * 日工申请单
 */
@Data
public class DayLaborerHeadApplyReq extends BaseReq {

    /**
     * id
     */
    private String id;

    /**
     * 类型
     */
    private String type;

    /**
     * 城市
     */
    private String city;

    /**
     * 城市名称
     */
    private String cityName;

    /**
     * 项目ID
     */
    private String projectId;
    /**
     * 省份
     */
    private String province;

    /**
     * 省份名称
     */
    private String provinceName;

    /**
     * 事由
     */
    private String reason;


    /**
     * 备注
     */
    private String remark;

    /**
     * 审批人
     */
    private List<ApproveEntity> approvalList;

    /**
     * 抄送人
     */
    private List<CopyerEntity> ccList;

    /*
     * 日工列表
     */
    private List<YonggongData> dayLaborerItems;

    /**
     * 上传文件
     */
    private List<FileEntity> files;
}
