/*
 * Request bean for a return tied to an expense id, carrying approval and copy lists with string
 * fields; Lombok @Data generates accessors, equals, hashCode and toString.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;

import java.util.List;

import lombok.Data;

@Data
public class CashRevertReq extends BaseBean {

   private  List<ApproveEntity> approvalList;

   private List<CopyerEntity> ccList;

   private String id;

   private String balance;

   private String companyId;

   private String createdBy;

   private String expenseId;

  private String reason;

   /**
    * Amounts are held as strings, so no numeric format or range is checked here.
    */
   private String returnAmount;

   private String returnTime;

}
