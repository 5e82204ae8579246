/*
 * Adds to BaseView callbacks that take lists of ProductData and PurchaseDetailData, single
 * PurchaseDetailData and GoodsDetailData details, and a string for refresh.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.goods.GoodsDetailData;
import com.galvitia.engine.model.data.purchase.ProductData;
import com.galvitia.engine.model.data.purchase.PurchaseDetailData;

import java.util.List;

public interface PurchaseView extends BaseView {

    void listProduct(List<ProductData> data);

    void listPurchase(List<PurchaseDetailData> data);

    void purchaseDetail(PurchaseDetailData data);
    void goodsDetail(GoodsDetailData data);

    void refresh(String s);
}
