/*
 * Adds to BaseView one callback that takes a ReClockInDetailData of default values.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.clockin.ReClockInDetailData;

public interface ReClockInView extends BaseView {

    void getDefaultData(ReClockInDetailData data);
}
