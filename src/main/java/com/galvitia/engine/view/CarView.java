/*
 * Adds to BaseView callbacks that take lists of CarUseRecordDetailData records, CarDetailData cars
 * and CommonData entries, plus an error message string.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.common.CommonData;
import com.galvitia.engine.model.data.car.CarDetailData;
import com.galvitia.engine.model.data.car.CarUseRecordDetailData;

import java.util.List;

public interface CarView extends BaseView {


    void listRecord(List<CarUseRecordDetailData> data);

    void getCarError(String error);

    void listCar(List<CarDetailData> data);


    void listRecordCommon(List<CommonData> data);
}
