/*
 * Carries one expense's collected-payment record along with its approval chain and copied
 * recipients; Lombok @Data supplies every accessor, equals, hashCode and toString, so the class
 * holds no logic.
 */
package com.galvitia.engine.model.data;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

@Data
public class ExpensesReturn extends BaseBean {
    private List<ApproveEntity> approvalList;
    private List<CopyerEntity> ccList;
    private String balance;//余额
    private String companyId;//公司id
    private String createdBy;//创建人
    private String createdByName;//创建人名
    private String createdTime;//创建时间
    private String currentApproveUser;//当前审批人
    private String expenseId;//费用发生id
    private String id;
    private String isFirst;
    private String isMin;
    private String projectId;//项目id
    private String projectName;//项目名称
    private String reason;//原因
    private String result;//结果
    /**
     * Amounts and times are plain strings, so no parsing or range check happens here.
     */
    private String returnAmount;//回款金额
    private String returnTime;//回款时间
    /**
     * The only primitive field: when unset it reads 0 rather than null.
     */
    private int revision;
    private String riqi;//日期
    private String updatedBy;//更新人
    private String updatedTime;//更新时间
}
