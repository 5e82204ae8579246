/*
 * Adds to BaseView callbacks that take a list of CarTrackData track points and one
 * CarUseRecordDetailData record.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.car.CarTrackData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;

import java.util.List;

public interface CarDetailView extends BaseView {

    void listTrack(List<CarTrackData> data);

    void recordDetail(CarUseRecordDetailData data);

}
