/*
 * Callback contract with two list deliveries, one of IndustryData and one of EngineInfoData, each
 * through its own method.
 */
package com.galvitia.engine.view.enginInfo;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.engineInfo.EngineInfoData;
import com.galvitia.engine.model.data.engineInfo.IndustryData;

import java.util.List;

public interface EngineInfoView extends BaseView {

    void listIndustry(List<IndustryData> result);

    void listEnginInfo(List<EngineInfoData> result);
}
