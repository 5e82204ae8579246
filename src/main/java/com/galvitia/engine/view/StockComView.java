/*
 * Callback contract whose two methods, listComStock and listAllStock, both receive lists of
 * StockDetailData.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.stock.StockDetailData;

import java.util.List;

public interface StockComView extends BaseView {

    void listComStock(List<StockDetailData> list);

    void listAllStock(List<StockDetailData> list);

}
