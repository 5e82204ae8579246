/*
 * Holds optional values of many kinds under one int type code, with Lombok generating accessors,
 * equals, hashCode and toString. The no-argument constructor leaves type at 0; the int constructor
 * sets only type.
 */
package com.galvitia.engine.model.entity.eventbus;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.contract.PaymentData;
import com.galvitia.engine.model.data.progress.ProgressTaskListData;
import com.galvitia.engine.model.data.project.ProjectItemData;
import com.galvitia.engine.model.data.staff.StaffData;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.PayBankEntity;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

import lombok.Data;

@Data
public class EventBusEntityNew extends BaseBean {
    private int type;
    private PayBankEntity payBankEntity;
    private PaymentData paymentDataEntity;
    private String payerId;
    private int usePlace;
    private int total;
    private String startPlace;
    private List<PurchaseEntity> purchaseList;
    private List<ProjectItemData> projectList;
    private List<StaffData> items;
    private StaffData staffData;
    /**
     * Lombok drops the "is" prefix here, giving isSucess()/setSucess() and isChoose()/setChoose().
     */
    private boolean isSucess;
    private boolean isChoose;
    private StockDetailData goodsChooseDate;
    private PurchaseEntity goodsBackChooseDate;
    /**
     * Empty-string defaults keep these non-null unless a setter passes null; the other reference
     * fields start null.
     */
    private String purchaseType = "";
    private String approvalLevel = "";
    private ProgressTaskListData chooseTask;
    public EventBusEntityNew() {

    }
    public EventBusEntityNew(int type) {
        this.type = type;
    }

}
