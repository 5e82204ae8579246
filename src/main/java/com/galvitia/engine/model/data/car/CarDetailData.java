package com.galvitia.engine.model.data.car;

import com.galvitia.common.base.BaseBean;

import lombok.Data;

/**
 * A company car and, when lent, who has it and for which project.
 */
@Data
public class CarDetailData extends BaseBean {

    private String id;
    private String brand;
    private String model;
    private String carNumber;
    private String status;
    private String borrowerName;
    private String projectName;
}
