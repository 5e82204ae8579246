/*
 * Callback contract delivering a list of nested AuxiliarymaterialsBean.Data.Records and,
 * separately, an error message string.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.bean.AuxiliarymaterialsBean;

import java.util.List;

public interface TrabslatetView extends BaseView {
    void recordDetail(List<AuxiliarymaterialsBean.Data.Records> watchtimes);
    void getCarError(String msg);
}
