/*
 * Adds to BaseView two list callbacks: listContract takes PurchaseEntity items and listContract2
 * takes StockDetailData items.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

public interface ContractProductView extends BaseView {

    void listContract(List<PurchaseEntity> data);

    void listContract2(List<StockDetailData> data);

}
