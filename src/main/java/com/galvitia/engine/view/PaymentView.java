/*
 * Adds to BaseView the payment callbacks: two DictionaryData lists for pay methods and types, a
 * list of PurchaseEntity, one PaymentApplyData detail, and a list of PaymentBackData.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.DictionaryData;
import com.galvitia.engine.model.data.payment.PaymentApplyData;
import com.galvitia.engine.model.data.payment.PaymentBackData;
import com.galvitia.engine.model.entity.PurchaseEntity;

import java.util.List;

public interface PaymentView extends BaseView {

    /**
     * The two dictionary callbacks share the element type and differ only by name, so an
     * implementer must route each list by which method was called.
     */
    void listDictionayPayMethod(List<DictionaryData> data);

    void listDictionayType(List<DictionaryData> data);

    void listPaymentPurchase(List<PurchaseEntity> data);

    void paymentDetail(PaymentApplyData data);

    void paymentBackDetail(List<PaymentBackData> data);
}
