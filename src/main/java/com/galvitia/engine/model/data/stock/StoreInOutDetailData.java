/*
 * Holds one store in/out entry: who handled and approved it, its state and times, its product
 * lines and attached files; Lombok @Data generates the accessors.
 */
package com.galvitia.engine.model.data.stock;

import com.galvitia.common.base.BaseBean;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class StoreInOutDetailData extends BaseBean {
    private String id;
    private String type;
    private String depotName;
    private String createdTime;
    /**
     * A separate field from updatedTime, with its own accessors.
     */
    private String updtateTime;
    private String updatedTime;
    private String operateName;//操作人
    private String receiver;//接收人
    private String state;//状态
    private String stage;
    private String checkUserName;//审批人
    private String checkUser;//审批人
    private String deliveryTime;//发货时间
    private String matter;
    private String tuihuoUser;
    private String createdByName;
    private int category;
    /**
     * For this boolean, Lombok names the accessors isShowAppend() and setShowAppend().
     */
    private boolean isShowAppend;
    private List<ProductData> itemList;
    private List<FileEntity> files;
}
