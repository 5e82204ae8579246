package com.galvitia.engine.model.data.wage;

import com.galvitia.common.base.BaseBean;

import java.util.List;

import lombok.Data;

/**
 * Lombok generates accessors, equals and hashCode from these fields only, so BaseBean fields are
 * not compared.
 */
@Data
public class WageData extends BaseBean {

  private String amount;//实发工资
  private String adminPhone;//管理员电话
  private String companyId;//企业ID
  private String createdBy;//创建人id
  private String createdTime;//创建时间
  private String id;//当前数据ID
  private String name;//姓名
  private String phone;//手机号
  private String recordId;//data id
  private String userId;//用户id
  private String yearMonth;//年月
  private List<ItemBean> detailed ;//工资明细

  @Data
  public static class ItemBean extends BaseBean{
    /**
     * Primitive int, so a missing key reads as 0.
     */
    private int key;//字段id
    private String name;//字段名
    private String value;//对应的值
  }
}
