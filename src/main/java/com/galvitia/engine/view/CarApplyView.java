/*
 * Adds to BaseView callbacks for a CarUseRecordDetailData record and for an error message string.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;

public interface CarApplyView extends BaseView {

    void recordDetail(CarUseRecordDetailData data);

    void getCarError(String error);
}
