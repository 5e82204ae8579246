/*
 * Adds to BaseView callbacks for one ClockInData detail and for a Boolean result from addRemark.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.clockin.ClockInData;

public interface ClockInView extends BaseView {

    void getClockInDetail(ClockInData data);

    void addRemark(Boolean aBoolean);
}
