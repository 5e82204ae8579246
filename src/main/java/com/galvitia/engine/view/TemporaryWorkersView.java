/*
 * Callback contract delivering one DayLaborerHeadApplyData detail and a list of YonggongData
 * through two separate methods.
 */
package com.galvitia.engine.view;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.DayLaborerHeadApplyData;
import com.galvitia.engine.model.data.YonggongData;

import java.util.List;

public interface TemporaryWorkersView extends BaseView {
    void temporaryWorkersDetail(DayLaborerHeadApplyData result);

    void getlaborcostslimitedsList(List<YonggongData> result);
}
