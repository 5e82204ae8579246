/*
 * Holds one year's pay listing: an id plus a map from string keys to lists of wageMonth entries,
 * with Lombok generating the accessors.
 */
package com.galvitia.engine.model.data.wage;

import com.galvitia.common.base.BaseBean;

import java.util.List;
import java.util.Map;

import lombok.Data;

@Data
public class WageListData extends BaseBean {

  private int id;
  private String year;
  /**
   * A single key can hold several entries.
   */
  private Map<String, List<wageMonth>> monthSalary;

  @Data
  public class wageMonth extends BaseBean {
    private String duration;
    private String id;
    private String provideTime;
    private String recordId;
    private String state;
    private String userId;
  }
}
