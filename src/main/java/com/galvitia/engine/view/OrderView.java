/*
 * Adds to BaseView two list callbacks: one takes the nested OrderDataBean.Records type and the
 * other takes ListByUseridBean.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.bean.ListByUseridBean;
import com.galvitia.engine.model.bean.OrderDataBean;

import java.util.List;

public interface OrderView extends BaseView {

    void recordDetail(List<OrderDataBean.Records> data);

    void recordDetail2(List<ListByUseridBean> data);

}
