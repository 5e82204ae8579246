/*
 * Adds to BaseView callbacks that take a list of ReceiptDetailData and a single one for a
 * receipt's detail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.receipt.ReceiptDetailData;

import java.util.List;

public interface ReceiptView extends BaseView {

    void listReceipt(List<ReceiptDetailData> data);
    void receiptDetail(ReceiptDetailData data);

}
