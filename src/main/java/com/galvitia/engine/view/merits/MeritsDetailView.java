/*
 * Callback contract whose only method delivers one ProjectChildDetailData, with the same signature
 * as ProjectChildView.getChildDetail.
 */
package com.galvitia.engine.view.merits;

import com.galvitia.common.base.BaseView;
import com.galvitia.engine.model.data.project.ProjectChildDetailData;

public interface MeritsDetailView extends BaseView {

    void getChildDetail(ProjectChildDetailData result);

}
