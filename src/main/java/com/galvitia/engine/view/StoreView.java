/*
 * Callback contract whose single method delivers one StockData object.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.stock.StockData;

public interface StoreView extends BaseView {

    void listStore(StockData data);
}
