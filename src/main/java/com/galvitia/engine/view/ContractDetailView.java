/*
 * Adds to BaseView callbacks that take one ContractPaymentDto, one PaymentData or a list of
 * PaymentData, plus a signal with no arguments for a successful change.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.contract.ContractPaymentDto;
import com.galvitia.engine.model.data.contract.PaymentData;

import java.util.List;

public interface ContractDetailView extends BaseView {

    void listLaborContractPayment(ContractPaymentDto data);
    void ContractPayment(PaymentData data);
    void listContractPayment(List<PaymentData> data);

    void changeSuccess();
}
