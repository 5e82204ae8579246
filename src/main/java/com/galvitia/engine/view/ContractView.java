/*
 * Adds to BaseView callbacks that take a list of ContractDetailData and a single one for a
 * contract's detail.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.contract.ContractDetailData;

import java.util.List;

public interface ContractView extends BaseView {

    void listContract(List<ContractDetailData> data);

    void contractDetail(ContractDetailData data);
}
