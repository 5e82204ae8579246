/*
 * Callback contract delivering a list of WageListData rows and, separately, one WageData detail
 * object.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.wage.WageData;
import com.galvitia.engine.model.data.wage.WageListData;

import java.util.List;

public interface WageView extends BaseView {

    void listWage(List<WageListData> list);

    void wageDetail(WageData result);
}
