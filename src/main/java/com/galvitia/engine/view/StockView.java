/*
 * Callback contract receiving three kinds of list: StockDetailData, StoreData and
 * StoreInOutDetailData rows.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.stock.StockDetailData;
import com.galvitia.engine.model.data.stock.StoreData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;

import java.util.List;

public interface StockView extends BaseView {

    void listStock(List<StockDetailData> list);

    /**
     * Takes a list of StoreData, unlike StoreView.listStore, which takes one StockData.
     */
    void listStore(List<StoreData> list);

    void listStoreInOut(List<StoreInOutDetailData> list);
}
