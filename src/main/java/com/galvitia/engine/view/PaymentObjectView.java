/*
 * Adds to BaseView callbacks that take one Ticketing object and a list of PayBankEntity.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.entity.PayBankEntity;

import java.util.List;

public interface PaymentObjectView extends BaseView {

    void recordDetail(Ticketing data);

    void recordDetail2(List<PayBankEntity> data);


}
