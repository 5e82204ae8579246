/*
 * Adds to BaseView callbacks that take a list of ProductData, a list of PurchaseDetailData, and
 * one MaterialReturnDetailData for goodsBackDetail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.purchase.MaterialReturnDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;

import java.util.List;

public interface GoodsView extends BaseView {

    void listProduct(List<ProductData> data);

    void listPurchase(List<PurchaseDetailData> data);

    void goodsBackDetail(MaterialReturnDetailData data);
}
