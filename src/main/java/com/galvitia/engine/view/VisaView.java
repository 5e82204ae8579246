/*
 * Callback contract for visa results: a list and a single VisaDetailData, plus a list of
 * ProductFacilityEntity for equipment.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.visa.VisaDetailData;
import com.galvitia.engine.model.entity.ProductFacilityEntity;

import java.util.List;

public interface VisaView extends BaseView {

    void listVisa(List<VisaDetailData> result);

    void visaDetail(VisaDetailData result);

    void visaDetailEquipment(List<ProductFacilityEntity> result);
}
