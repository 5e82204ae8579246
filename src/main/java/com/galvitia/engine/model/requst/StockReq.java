/*
 * Stock request built on the project request base, carrying depot ids, timing, a matter note,
 * attachments, approver and copy lists, and the item lines.
 */
package com.galvitia.engine.model.requst;

import com.galvitia.engine.model.BaseProjectReq;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.ApproveEntity;
import com.galvitia.engine.model.entity.CopyerEntity;
import com.galvitia.engine.model.entity.FileEntity;

import java.util.List;

import lombok.Data;

@Data
public class StockReq extends BaseProjectReq {
    private String anotherDepotId;
    /**
     * Held as a plain string, so this class does no date parsing or validation.
     */
    private String deliveryTime;
    private String depotId;
    private String checkUser;
    private String matter;
    private List<FileEntity> files;
    private List<ApproveEntity> approveList;
    private List<CopyerEntity> ccList;
    private List<StockDetailData> itemList;
}
