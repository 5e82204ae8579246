/*
 * Holds the full detail of a payment application for output: header fields as strings, approver
 * and copy lists, payment items, the linked purchase document and three attachment lists, with
 * Lombok's @Data generating accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.data.payment;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.Data;

/**
 * 说明：付款申请单详情出参
 */
@Data
public class PaymentApplyData extends BaseProjectReq {
    private String id; // 单据ID
    private String type; // 付款类型
    private String orderType; // 单据类型
    private String headId; // 单据头ID
    private String headName; // 单据名称
    /**
     * Amounts here, in purchaseBudget and in headAmount are strings, so this class does no
     * arithmetic or rounding.
     */
    private String actualAmount; // 实际金额
    private String mode; // 付款方式
    private String payDate; // 付款时间
    /**
     * A primitive int, so an unset payment state reads as 0 rather than null.
     */
    private int payState; // 付款状态
    private String payTarget; // 收款方
    private String deposit; // 开户行
    private String bankAccount; // 银行账号
    private String reason; // 付款原因
    private String currentApproveUser; // 当前审批人ids
    private String result; // 审批结果
    /**
     * Starts as an empty string, like refundType, so an unset value reads as "" instead of null.
     */
    private String confirm = ""; // 审核后确认
    private String refundType = ""; // 退款类型
    private int revision; // 最新版本标识
    private String createdTime; // 创建时间
    /**
     * Typed as Object, so this field and updatedTime accept any value.
     */
    private Object updatedBy; // 更新人
    private Object updatedTime; // 最新更新时间
    private String typeName; // 付款类型名称
    private String createdByName; // 创建人名称
    private String projectName; // 项目名称
    private String modeName; // 付款方式名称
    private String purchaseBudget; // 采购预算
    private String headAmount; // 单据总金额
    private String overCount; //计入指标的累计数据
    private PurchaseDetailData depotHead; //采购或采购退货单据对象
    /**
     * List fields have no initializer and stay null until set.
     */
    private List<ApproveEntity> approvalList; // 审批人列表
    private List<CopyerEntity> ccList; // 抄送人列表
    private List<PayBankEntity> itemList; // 付款条目列表
    private List<PurchaseEntity> depotItemList; // 采购或采购退货单据条目列表
    private List<FileEntity> uploadFiles; // 上传附件列表
    private List<FileEntity> contractFiles; // 合同附件列表
    private List<FileEntity> payFiles; // 付款附件列表
}
