/*
 * Callback contract with one method per result type, each taking a single bean, plus getCarError
 * taking a message string.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderBean;
import com.galvitia.engine.model.bean.Ticketing;
import com.galvitia.engine.model.bean.WXBean;
import com.galvitia.engine.model.bean.ZFBBean;

public interface WXView extends BaseView {
    void orderDetail(OrderBean bean);

    void recordDetail2(ZFBBean bean);

    void recordDetail3(Ticketing bean);

    void ticketingInformation(ListByUseridBean bean);

    /**
     * Takes WXBean, while recordDetail2 and recordDetail3 take ZFBBean and Ticketing.
     */
    void recordDetail(WXBean bean);

    void getCarError(String msg);
}
