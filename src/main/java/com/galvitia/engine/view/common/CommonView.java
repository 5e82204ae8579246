/*
 * Callback contract delivering CommonData either as a whole list or as a single detail object.
 */
package com.galvitia.engine.view.common;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.common.CommonData;

import java.util.List;

public interface CommonView extends BaseView {

    void getCommonList(List<CommonData> result);

    void getDetail(CommonData result);
}
