package com.galvitia.engine.model.data.purchase;

import com.galvitia.common.base.BaseResult;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class MaterialReturnDetailData extends BaseResult {

    // 退货单 id
    private String id;

    // 申请类型
    private String type;

    // 申请子类型
    private String subType;

    // 申请事由
    private String matter;

    // 申请人 id
    private String userId;

    // 供应商收货日期
    private String deliveryTime;

    // 项目名称
    private String projectName;

    // 退货时是否有通过
    private String backPass;

    private String backPassName;

    // 采购合同名称
    private String procurementContract;

    // 采购合同文件
    private String procurementContractUrl;

    // 当前审核人
    private String currentApproveUser;

    // 申请状态
    private String result;

    // 项目 id
    private String projectId;

    // 公司id
    private String companyId;

    // 申请阶段
    private String stage;

    // 版本号
    private String revision;

    // 创建人 id
    private String createdBy;

    // 创建时间
    private String createdTime;

    // 更新人 id
    private String updatedBy;

    // 更新时间
    private String updatedTime;

    // 审核明细编号
    private String approveId;

    // 抄送编号
    private String ccId;

    // 其他仓库 id
    private String anotherDepotId;

    // 仓库id
    private String depotId;

    // 审核人
    private String checkUser;

    // 审核人姓名
    private String checkUserName;

    // 采购人
    private String purchaser;

    // 申请人 id
    private String applicant;

    // 申请人姓名
    private String userName;

    // 退货单状态
    private String state;

    // 合同 id
    private String contractId;

    // 合同名称
    private String contractName;

    // 创建人姓名
    private String createdByName;

    // 退货完成年月日
    private String returnTime;

    // 退货总金额
    private double totalAmount;

    // 退货单 item 信息
    private List<PurchaseEntity> itemList;

    private List<FileEntity> procurementContracts;

}
