package com.galvitia.engine.model.data.goods;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

/**
 * Detail payload for a goods form, with its stock items, approvers, copy recipients and contract
 * files. Lombok generates accessors, equals, hashCode and toString; equals and hashCode compare
 * only these fields, not those inherited from BaseResult. totalAmount is a primitive, so an unset
 * total reads as 0. The lists stay null until set.
 */
@Data
public class GoodsDetailData extends BaseResult {
    /**主键*/
    private String id;
    /**表单类型*/
    private String type;
    /**子类型*/
    private String subType;
    /**事由*/
    private String matter;
    /**发起人id*/
    private String userId;
    /**交货日期*/
    private String deliveryTime;
    /**项目名称*/
    private String projectName;
    /**back pass*/
    private String backPass;
    /**back pass name*/
    private String backPassName;
    /**procurement contract*/
    private String procurementContract;
    /**procurement contract url*/
    private String procurementContractUrl;
    /**待处理人*/
    private String currentApproveUser;
    /**审核结果*/
    private String result;
    /**关联项目id*/
    private String projectId;
    /**公司id*/
    private String companyId;
    /**状态*/
    private String stage;
    /**修订版本号*/
    private String revision;
    /**创建人id*/
    private String createdBy;
    /**创建时间*/
    private String createdTime;
    /**最后更新人*/
    private String updatedBy;
    /**最后更新时间*/
    private String updatedTime;
    /**审批人id*/
    private String approveId;
    /**抄送人 */
    private String ccId;
    /**调货仓库*/
    private String anotherDepotId;
    /**仓库*/
    private String depotId;
    /**checkUser*/
    private String checkUser;
    /**checkUserName*/
    private String checkUserName;
    /**采购人*/
    private String purchaser;
    /**申请人*/
    private String applicant;
    /**name*/
    private String userName;
    /**状态*/
    private String state;
    /**合同id*/
    private String contractId;
    /**合同名称*/
    private String contractName;
    /**总额*/
    private double totalAmount;
    /**详情*/
    private List<StockDetailData> itemList;
    /**审批人列表*/
    private List<ApproveEntity> approveList;
    /**抄送人列表*/
    private List<CopyerEntity> ccList;
    /**procurement contracts*/
    private List<FileEntity> procurementContracts;
}
