/*
 * Adds to BaseView callbacks that take a list of BillDetailData for the products and a single
 * StoreInOutDetailData for one product's detail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.purchase.BillDetailData;
import com.galvitia.engine.model.data.stock.StoreInOutDetailData;

import java.util.List;

public interface BillDetailView extends BaseView {

    void listProduct(List<BillDetailData> data);

    void productDetail(StoreInOutDetailData data);

}
